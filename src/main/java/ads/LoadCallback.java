package ads;

import S0.d_2;

/**
 * Has no members of its own. It is passed to InterstitialAd.load and handed on to the loader
 * unchanged.
 */
public abstract class LoadCallback extends d_2 {}

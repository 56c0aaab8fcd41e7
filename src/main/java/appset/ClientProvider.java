package appset;

import P1.i_2;

/**
 * ClientFactory.create returns an r_2 as this type, so r_2 implements it.
 */
public interface ClientProvider {
    i_2 getClient();
}

/*
 * Abstract container for the assets of one native ad, such as headline, body, call to action,
 * advertiser, icon, images, price, store, star rating and media content. It also holds flags for
 * whether impression recording and click handling are overridden. Subclasses must implement
 * trackView; destroy, untrackView and setAdChoicesContent do nothing here, and the video time
 * getters return 0. Values are filled through the setters and read back through the getters, many
 * of which are final.
 */
package mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdData {
	
	private MediaContent mediaContent;

	private Object nativeAdObject;

	private String advertiser;

	private String body;

	private String callToAction;

	private String headline;

	private NativeAd.Image icon;

	private List images;

	private String store;

	private String price;
	
	private View mediaView;

	private View adChoicesContent;

	/**
	 * Created with the object, so getExtras never returns null, and callers add to this same
	 * Bundle.
	 */
	private Bundle extras = new Bundle();
	
	/**
	 * Boxed, so an unset rating stays null rather than reading as 0.
	 */
	private Double starRating;
	
	private float mediaContentAspectRatio;
	
	private boolean hasVideoContent;
	
	private boolean overrideImpressionRecording;
	
	private boolean overrideClickHandling;

	/**
	 * Receives the ad's container view and maps of clickable and non-clickable views; each
	 * subclass decides how to register them.
	 */
	public abstract void trackView(View view, Map clickableViews, Map nonClickableViews);
	
	public void destroy() {}
	
	/**
	 * mediaView, mediaContentAspectRatio and overrideClickHandling have no setter here, so these
	 * getters return null, 0 and false unless a subclass overrides them.
	 */
	public View getMediaView() {
		return mediaView;
	}
	
	public void untrackView(View view) {}
	
	public final MediaContent getMediaContent() {
		return mediaContent;
	}
	
	public final void setMediaContent(MediaContent content) {
		this.mediaContent = content;
	}
	
	public final Object getNativeAdObject() {
		return nativeAdObject;
	}
	
	public final void setNativeAdObject(Object object) {
		this.nativeAdObject = object;
	}
	
	public final View getAdChoicesContent() {
		return adChoicesContent;
	}
	
	/**
	 * The body is empty, so this class ignores the argument.
	 */
	public void setAdChoicesContent(View adChoicesContent) {}
	
	public float getVideoDuration() {
		return 0f;
	}
	
	public float getVideoCurrentTime() {
		return 0f;
	}
	
	public final String getAdvertiser() {
		return advertiser;
	}

	public final String getBody() {
		return body;
	}

	public final String getCallToAction() {
		return callToAction;
	}

	public final Bundle getExtras() {
		return this.extras;
	}

	public final String getHeadline() {
		return headline;
	}

	public final NativeAd.Image getIcon() {
		return icon;
	}

	public final List getImages() {
		return images;
	}

	public float getMediaContentAspectRatio() {
		return mediaContentAspectRatio;
	}

	public final boolean hasVideoContent() {
		return hasVideoContent;
	}

	public final boolean getOverrideImpressionRecording() {
		return overrideImpressionRecording;
	}

	public final String getPrice() {
		return price;
	}
	
	public final Double getStarRating() {
		return starRating;
	}

	public final String getStore() {
		return store;
	}
	
	public boolean getOverrideClickHandling() {
		return overrideClickHandling;
	}
	
	public final void setAdvertiser(String advertiser) {
		this.advertiser = advertiser;
	}
	
	public final void setBody(String body) {
		this.body = body;
	}
	
	public final void setCallToAction(String callToAction) {
		this.callToAction = callToAction;
	}
	
	public final void setHeadline(String headline) {
		this.headline = headline;
	}
	
	public final void setIcon(NativeAd.Image icon) {
		this.icon = icon;
	}
	
	public final void setImages(List images) {
		this.images = images;
	}
	
	public final void setHasVideoContent(boolean hasVideoContent) {
		this.hasVideoContent = hasVideoContent;
	}
	
	public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
		this.overrideImpressionRecording = overrideImpressionRecording;
	}
	
	public final void setPrice(final String price) {
		this.price = price;
	}
	
	public final void setStarRating(final Double rating) {
		this.starRating = rating;
	}
	
	public final void setStore(final String store) {
		this.store = store;
	}
	
}

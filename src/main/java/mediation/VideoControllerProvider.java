/*
 * Supplies a VideoControllerBase to whoever holds the implementing object.
 */
package mediation;

import video.VideoControllerBase;

public interface VideoControllerProvider {
	public VideoControllerBase getVideoController();
}

/*
 * Exposes remaining time and four boolean status queries through one read-only interface.
 */
package unnamed;

public interface PlaybackState {
  long getTimeRemaining();
  
  boolean isActive();
  
  boolean isFinished();
  
  boolean isLoading();
  
  boolean isPaused();
}

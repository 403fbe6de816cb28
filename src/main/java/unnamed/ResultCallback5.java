package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives a method's outcome: a non-null string on success or an ErrorResult on failure.
 */
public interface ResultCallback5 {
  
  /**
   * the method executed successfully
   *
   * @param result the result of the method
   */
  void onSuccess(@NonNull String result);
  
  /**
   * the method executed failed
   * 
   * @param result the error of the method
   */
  void onError(@NonNull ErrorResult result);
}

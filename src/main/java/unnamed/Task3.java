/*
 * Declares a pending result that callers can ask for completion, success, its value and its
 * exception. Success or cancel listeners can be attached, optionally with an Executor. Each add
 * method returns a Task3, so calls can be chained.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task3<ResultT> {

  @NonNull
  public abstract Task3<ResultT> addSuccessListener(ResultCallback11<? super ResultT> successListener);

  @NonNull
  public abstract Task3<ResultT> addCancelListener(@NonNull CancelListener cancelListener);

  @NonNull
  public abstract Task3<ResultT> addSuccessListener(@NonNull Executor executor, @NonNull ResultCallback11<? super ResultT> successListener);

  @NonNull
  public abstract Task3<ResultT> addCancelListener(@NonNull Executor executor, @NonNull CancelListener cancelListener);

  @NonNull
  public abstract ResultT getResult();

  @Nullable
  public abstract Exception getException();

  public abstract boolean isSuccessful();

  public abstract boolean isComplete();

}

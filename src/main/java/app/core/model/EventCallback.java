/*
 * Receives a Disposable handle, each emitted object and any error.
 */
package app.core.model;

import io.reactivex.disposables.Disposable;

public interface EventCallback {
  void onSubscribe(Disposable d);

  void onNext(Object t);

  void onError(Throwable e);
}

/*
 * Receives a Disposable handle, emitted objects, errors and a start notification.
 */
package app.core.model;

import io.reactivex.disposables.Disposable;

public interface TaskCallback {

  void onSubscribe(Disposable d);

  void onNext(Object t);

  void onError(Throwable e);

  void onStart();
}

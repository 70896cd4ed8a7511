/*
 * Combines the Callback2 marker with RxJava's Emitter, which brings in onNext, onError and
 * onComplete.
 */
package rat.functional

import io.reactivex.Emitter

interface Outcome<T> : Callback2<T>, Emitter<T>

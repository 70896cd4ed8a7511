package rat.functional

import core.Emitter

interface Outcome<T> : Callback2<T>, Emitter<T>

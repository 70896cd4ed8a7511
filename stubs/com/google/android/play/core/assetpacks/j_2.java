// Stand-in for Play Core (com.google.android.play.core.assetpacks.j_2, an R8 name): a callback binder that the asset service would answer on; there is no asset service, so it is never called.
package com.google.android.play.core.assetpacks;

import android.os.Binder;

public class j_2 extends Binder {
}

// Stand-in for Play Core (com.google.android.play.core.assetpacks.g2_2, an R8 name): the asset pack service that Play Core's components are given; there is no asset service here.
package com.google.android.play.core.assetpacks;

public interface g2_2 {
}

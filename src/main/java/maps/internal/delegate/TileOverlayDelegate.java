/*
 * Declares the calls on a tile overlay. They cover transparency, z-index, maximum zoom, id,
 * fade-in, visibility and opacity, and they clear the tile cache, refresh or remove the overlay.
 * Each can throw RemoteException.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface TileOverlayDelegate extends IInterface {
    float getTransparency() throws RemoteException;

    float getZIndex() throws RemoteException;

    void clearTileCache() throws RemoteException;

    void remove() throws RemoteException;

    int getMaxZoom() throws RemoteException;

    String getId() throws RemoteException;

    void setFadeIn() throws RemoteException;

    void setVisible() throws RemoteException;

    void refresh() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void clearCacheFlag() throws RemoteException;

    boolean isFadeIn() throws RemoteException;

    boolean isOpaque() throws RemoteException;
}

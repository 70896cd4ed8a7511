package app.gps.elevation;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.club.ClubSelector;
import app.maps.InfoWindowClickHandler;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Configures the map once it is ready and stores it on the owner.
 */
public final class MapReadyCallback implements m7.c_2 {
    public final GpsCourseFragment owner;

    public MapReadyCallback(GpsCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(m7.a_2 googleMap) {
        // The map is stored first because every step below reads owner.map.
        owner.map = googleMap;

        // Each map call can throw RemoteException. It is rethrown unchecked, so any failure ends
        // the setup.
        try {
            googleMap.a.B0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        m7.a_2 map = owner.map;
        map.getClass();
        try {
            map.a.b2();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        m7.a_2 map2 = owner.map;
        androidx.lifecycle.p_2 uiSettings = map2.d();
        uiSettings.getClass();
        try {
            ((n7.h_2) uiSettings.u).u1();
        } catch (RemoteException e2) {
            throw new RuntimeRemoteException(e2);
        }

        m7.a_2 map3 = owner.map;
        androidx.lifecycle.p_2 uiSettings2 = map3.d();
        uiSettings2.getClass();
        try {
            ((n7.h_2) uiSettings2.u).U0();
        } catch (RemoteException e2) {
            throw new RuntimeRemoteException(e2);
        }

        m7.a_2 map4 = owner.map;
        androidx.lifecycle.p_2 uiSettings3 = map4.d();
        uiSettings3.getClass();
        try {
            ((n7.h_2) uiSettings3.u).f0();
        } catch (RemoteException e2) {
            throw new RuntimeRemoteException(e2);
        }

        m7.a_2 googleMap2 = owner.map;
        // ClubSelector is built with a mode value of 12 and bound to the owner.
        ClubSelector clubSelector = new ClubSelector(12, owner);
        n7.b_2 googleMapDelegate = googleMap2.a;
        try {
            googleMapDelegate.i1(new m7.u_2(clubSelector));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        m7.a_2 googleMap3 = owner.map;
        SearchTextListener searchTextListener = new SearchTextListener(owner);
        n7.b_2 googleMapDelegate2 = googleMap3.a;
        try {
            googleMapDelegate2.D2(new m7.t_2(searchTextListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        m7.a_2 googleMap4 = owner.map;
        UserDirectionListener userDirectionListener = new UserDirectionListener(owner);
        n7.b_2 googleMapDelegate3 = googleMap4.a;
        try {
            googleMapDelegate3.u2(new m7.v_2(userDirectionListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // The next three listeners are registered only outside a round game.
        if (!owner.isRoundGame) {
            n7.b_2 googleMapDelegate4 = owner.map.a;
            try {
                googleMapDelegate4.T1(new m7.r_2(owner));
            } catch (RemoteException e3) {
                throw new RuntimeRemoteException(e3);
            }

            m7.a_2 googleMap5 = owner.map;
            InfoWindowClickHandler infoWindowClickHandler = new InfoWindowClickHandler(16);
            n7.b_2 googleMapDelegate5 = googleMap5.a;
            try {
                googleMapDelegate5.K0(new m7.s_2(infoWindowClickHandler));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            m7.a_2 googleMap6 = owner.map;
            SearchTextListener searchTextListener3 = new SearchTextListener(owner);
            n7.b_2 googleMapDelegate6 = googleMap6.a;
            try {
                googleMapDelegate6.K2(new m7.e(searchTextListener3));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}

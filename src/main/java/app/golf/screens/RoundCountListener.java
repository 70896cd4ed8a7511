package app.golf.screens;

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

/**
 * Receives a count from the database and updates the home fragment with it.
 */
public final class RoundCountListener implements RakDBRepository.OnQueryListener {
    public final HomeFragment home;

    public RoundCountListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onStartQuery() {
    }

    @Override
    public final void onFinishQuery(Object result) {
        // The result is cast straight to Integer, so the query must always deliver a non-null
        // Integer or this throws.
        int count = ((Integer) result).intValue();
        home.uploadedScoreCount = count;
        // The count is stored before the chart is rebuilt so that the chart reads the new value.
        home.bindScoreChart();
    }
}

package app.prilenia.callbacks;

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import app.rx.SingleResult.ApiResult;
import app.util.ResultListener;

/**
 * Forwards a Long query result unchanged to an ApiResult; a null result is passed through as null.
 */
public final class LongResultListener implements RakDBRepository.OnQueryListener {
    public final ResultListener target;

    public LongResultListener(ApiResult rxResult) {
        this.target = rxResult;
    }

    
    @Override
    public final void onStartQuery() {
    }

    
    @Override
    public final void onFinishQuery(Object obj) {
        Long l = (Long) obj;
        ((ApiResult) this.target).emit(l);
    }
}

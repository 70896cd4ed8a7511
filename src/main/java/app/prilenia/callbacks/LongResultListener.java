package app.prilenia.callbacks;

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import io.reactivex.SingleEmitter;

/**
 * Forwards a Long query result unchanged to an ApiResult; a null result is passed through as null.
 */
public final class LongResultListener implements RakDBRepository.OnQueryListener {
    public final SingleEmitter target;

    public LongResultListener(SingleEmitter rxResult) {
        this.target = rxResult;
    }

    
    @Override
    public final void onStartQuery() {
    }

    
    @Override
    public final void onFinishQuery(Object obj) {
        Long l = (Long) obj;
        ((SingleEmitter) this.target).onSuccess(l);
    }
}

/*
 * Lets an RxJava chain end in the app's four callbacks. data() is mapped over each BaseEntity
 * reply and turns a nonzero ret into an error, which onError then sorts into onOtherRet or onFail.
 * On success, onNext and then onComplete run, so onSuccess comes before onAfter.
 */
package common.base.core.net.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * The end of a request chain: {@link #onSuccess} with the reply's data for ret 0,
 * {@link #onOtherRet} with the reply for any other ret, {@link #onFail} for transport and HTTP
 * errors, then {@link #onAfter} always, last.
 */
public abstract class ResultCallback<T> implements Observer<T> {

    /** A reply whose ret is not 0, carried down the chain as its error. */
    public static class OtherRetException extends Exception {
        final BaseEntity<?> entity;

        OtherRetException(BaseEntity<?> entity) {
            // The reply's text becomes the exception's message.
            super(entity.getText());
            this.entity = entity;
        }
    }

    /** Takes the data out of a reply, or fails the chain with it when its ret is not 0. */
    public static <T> Function<BaseEntity<T>, T> data() {
        return entity -> {
            if (entity.getRet() != 0) {
                throw new OtherRetException(entity);
            }
            return entity.getData();
        };
    }

    public abstract void onSuccess(T t);

    public abstract void onOtherRet(BaseEntity baseEntity, int code);

    public abstract void onFail(Throwable e, int responseCode);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        try {
            // An OtherRetException reaches onOtherRet with the ret it carries, e.g. 1001. Any
            // other error goes to onFail.
            if (e instanceof OtherRetException) {
                BaseEntity<?> entity = ((OtherRetException) e).entity;
                onOtherRet(entity, entity.getRet());
            } else {
                // Only an HttpException carries a status code, so connection and parse errors
                // report 0.
                onFail(e, e instanceof HttpException ? ((HttpException) e).code() : 0);
            }
        } finally {
            // finally keeps onAfter running even when onOtherRet or onFail throws.
            onAfter();
        }
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}

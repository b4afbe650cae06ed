/*
 * Sorts each Retrofit outcome into one of three handlers. onAfter runs from a finally block, so it
 * fires even when a handler throws.
 */
package app.base.net.callback;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the app's replies: {@link #onSuc} for ret 0, {@link #onOtherRet} for any
 * other ret, {@link #onFail} for transport and HTTP errors, and {@link #onAfter} always, last.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuc(T response);

    public abstract void onOtherRet(T response, int ret);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            // A non-2xx status or an empty body counts as a failure with the HTTP code. For
            // example, a 500 reply calls onFail with an exception reading "HTTP 500" and httpCode
            // 500.
            if (!response.isSuccessful() || body == null) {
                onFail(call, new Exception("HTTP " + response.code()), response.code());
            } else if (!(body instanceof BaseEntity) || ((BaseEntity<?>) body).getRet() == 0) {
                onSuc(body);
            } else {
                onOtherRet(body, ((BaseEntity<?>) body).getRet());
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // A transport error has no HTTP status, so httpCode is passed as 0.
            onFail(call, t, 0);
        } finally {
            onAfter();
        }
    }
}

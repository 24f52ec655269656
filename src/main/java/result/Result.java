/*
 * Carries a response code, message and payload, and only code 0 counts as success: success()
 * builds one with an empty message, while error() returns a raw-typed result whose data is null.
 */
package result;

public class Result<T> {
    public long code;
    public String message;
    public T data;
    
    public Result(long code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Result error(long code, String msg) {
        return new Result(code, msg, null);
    }

    public static <T> Result<T> success(T response) {
        return new Result<>(0L, "", response);
    }

    public long getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return this.code == 0;
    }

}

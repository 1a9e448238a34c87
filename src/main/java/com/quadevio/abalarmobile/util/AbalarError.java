package com.quadevio.abalarmobile.util;

import com.quadevio.abalarmobile.AbalarApplication;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Error with a numeric code and a text, shown by the error screens. Client-side codes: 1 (reply
 * could not be decoded), -3007 (AES decryption failed), -1009 (no internet), 777 (generic); server
 * codes such as 10002 (session expired) are passed through.
 * <p>
 * The error screens carry it as Gson JSON in their arguments, so it is written and read as the
 * plain object {"code":N,"message":"..."}.
 */
@JsonAdapter(AbalarError.GsonAdapter.class)
public class AbalarError extends Exception {

    private final int code;

    public AbalarError(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The message is the text of the given string resource, in the application's language.
     */
    public AbalarError(int code, int messageResId) {
        this(code, AbalarApplication.getContext().getString(messageResId));
    }

    public int getCode() {
        return code;
    }

    /**
     * Writes only code and message, and rebuilds the error from them.
     */
    static final class GsonAdapter extends TypeAdapter<AbalarError> {

        @Override
        public void write(JsonWriter out, AbalarError value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("code").value(value.getCode());
            out.name("message").value(value.getMessage());
            out.endObject();
        }

        @Override
        public AbalarError read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            int code = 0;
            String message = null;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if ("code".equals(name) && in.peek() != JsonToken.NULL) {
                    code = in.nextInt();
                } else if ("message".equals(name) && in.peek() != JsonToken.NULL) {
                    message = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return new AbalarError(code, message);
        }
    }
}

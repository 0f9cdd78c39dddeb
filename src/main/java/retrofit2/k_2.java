package retrofit2;

import java.io.IOException;

/** A Converter whose conversion is k. */
public interface k_2 extends Converter<Object, Object> {
    Object k(Object value) throws IOException;

    @Override
    default Object convert(Object value) throws IOException {
        return k(value);
    }
}

/*
 * Checks that readStream decodes UTF-8 and turns CRLF into a newline after every line, the last
 * one included. It must also close the stream it reads and return an empty string for null.
 */
package cn.com.ixnedor.basic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StreamUtilsTest {
    @Test
    public void readsUtf8LinesEndingEachWithNewlineAndCloses() throws Exception {
        boolean[] closed = {false};
        // Overriding close records the call, since the close of ByteArrayInputStream has no
        // visible effect.
        ByteArrayInputStream in = new ByteArrayInputStream("亚洲\r\nb".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };

        assertEquals("亚洲\nb\n", StreamUtils.readStream(in));
        assertTrue(closed[0]);
        assertEquals("", StreamUtils.readStream(null));
    }
}

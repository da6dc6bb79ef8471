package util;

import app.dns.Question;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * DNS wire helpers: the first question of a message, and locally built SERVFAIL and NODATA
 * answers that echo the query's id and question.
 */
public final class DnsMessages {
    public static Question parseQuestion(byte[] wire) {
        if (wire == null || wire.length < 12) {
            return null;
        }
        int qdcount = ((wire[4] & 0xff) << 8) | (wire[5] & 0xff);
        if (qdcount < 1) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        int offset = 12;
        while (true) {
            if (offset >= wire.length) {
                return null;
            }
            int len = wire[offset] & 0xff;
            offset++;
            if (len == 0) {
                break;
            }
            // Compression pointers and extended label types have no place in a question name.
            if (len > 63 || offset + len > wire.length) {
                return null;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            for (int i = 0; i < len; i++) {
                name.append((char) (wire[offset + i] & 0xff));
            }
            offset += len;
        }
        if (offset + 4 > wire.length) {
            return null;
        }
        int id = ((wire[0] & 0xff) << 8) | (wire[1] & 0xff);
        int type = ((wire[offset] & 0xff) << 8) | (wire[offset + 1] & 0xff);
        return new Question(id, name.toString(), type, offset + 4);
    }

    public static byte[] errorResponse(byte[] query) {
        return answer(query, 2);
    }

    public static byte[] nodataResponse(byte[] query) {
        return answer(query, 0);
    }

    // A response with the query's id, RD bit and question, no records, and the given rcode.
    private static byte[] answer(byte[] query, int rcode) {
        Question question = parseQuestion(query);
        int end = question != null ? question.endOffset : 12;
        ByteArrayOutputStream out = new ByteArrayOutputStream(end);
        byte[] header = new byte[12];
        if (query != null && query.length >= 2) {
            header[0] = query[0];
            header[1] = query[1];
        }
        int rd = query != null && query.length > 2 ? query[2] & 0x01 : 0;
        header[2] = (byte) (0x80 | rd);
        header[3] = (byte) (0x80 | rcode);
        if (question != null) {
            header[5] = 1;
        }
        out.write(header, 0, 12);
        if (question != null) {
            out.write(query, 12, end - 12);
        }
        return out.toByteArray();
    }
}

/*
 * Part of the mall stand-in server (stubs/mall-server): reads a multipart/form-data upload into a
 * Call (text fields into its body, file parts into its files).
 */
package mallserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Splits a multipart/form-data body at its boundary: parts with a filename go to the Call's
 * fileNames and files, other named parts become string fields of its body.
 */
class Multipart {

    static Call parse(MallServer server, HttpExchange exchange, byte[] raw, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Call call = new Call(server, exchange, new JsonObject());
        // The body starts with the boundary itself; prefix CRLF so every delimiter looks the same.
        byte[] data = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), raw);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(data, start + 2, next);
            int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            String headers = new String(part, 0, split, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(part, split + 4, part.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                call.fileNames.add(fileName);
                call.files.add(content);
            } else if (name != null) {
                call.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return call;
    }

    private static String attribute(String headers, String key) {
        // Only quoted values are found; an unquoted name or filename, which form-data headers may
        // use, gives null.
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }
}

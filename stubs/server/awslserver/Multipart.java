// Stand-in for the app's backend server: reads the multipart/form-data body of POST upload (parts token, info, file).
package awslserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A parsed multipart/form-data body. */
final class Multipart {
    static final class Part {
        String name = "", filename, contentType = "";
        byte[] body;

        /** The declared type, or one sniffed from the bytes for a file sent as octet-stream. */
        String type() {
            if (body.length > 3 && (body[0] & 0xff) == 0x89 && body[1] == 'P' && body[2] == 'N' && body[3] == 'G') return "image/png";
            if (body.length > 2 && (body[0] & 0xff) == 0xff && (body[1] & 0xff) == 0xd8) return "image/jpeg";
            return contentType.isEmpty() ? "application/octet-stream" : contentType;
        }
    }

    final List<Part> parts = new ArrayList<>();

    static Multipart parse(byte[] body, String contentType) {
        Multipart mp = new Multipart();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return mp;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String h : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) part.contentType = h.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(h, "name");
                    part.filename = param(h, "filename");
                }
            }
            part.body = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2)); // drop CRLF before delimiter
            mp.parts.add(part);
            pos = next;
        }
        return mp;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return key.equals("name") ? "" : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A text part; a JSON string ("\"abc\"", as a Gson converter writes a String) is unquoted. */
    String text(String name, String dflt) {
        for (Part p : parts) {
            if (p.name.equals(name) && p.filename == null) {
                String s = new String(p.body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("\"")) {
                    JsonElement e = JsonParser.parseString(s);
                    if (e.isJsonPrimitive()) return e.getAsString();
                }
                return s;
            }
        }
        return dflt;
    }

    /** The part carrying a file name (or, failing that, the one named "file"). */
    Part file() {
        for (Part p : parts) if (p.filename != null) return p;
        for (Part p : parts) if (p.name.equals("file")) return p;
        return null;
    }
}

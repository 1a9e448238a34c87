/*
 * Stand-in for the school's web services, which can't be reached here: the files it hands out,
 * made in code from the data file (small PNG pictures, the certificate PDF and the HTML page a
 * chat link points to).
 */
package schoolserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private Media() {
    }

    /**
     * A width x height RGB picture: a background of the given colour with a lighter disc in the
     * middle, enough for an avatar or a scanned note.
     */
    static byte[] png(int width, int height, int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double cx = width / 2.0;
        double cy = height / 2.0;
        double radius = Math.min(width, height) / 3.0;
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                double dx = x - cx;
                double dy = y - cy;
                boolean inside = dx * dx + dy * dy <= radius * radius;
                raw.write(inside ? (r + 255) / 2 : r);
                raw.write(inside ? (g + 255) / 2 : g);
                raw.write(inside ? (b + 255) / 2 : b);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);
            h.writeByte(2);
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", deflate(raw.toByteArray()));
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    /** "#rrggbb" to an int; grey when absent or malformed. */
    static int color(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (Exception e) {
            return 0x808080;
        }
    }

    /**
     * A one-page PDF 1.4 document: a title line and text lines in Helvetica (WinAnsi, so the
     * Galician and Spanish letters print).
     */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder();
        content.append("BT\n/F1 18 Tf\n60 770 Td\n(").append(pdfText(title)).append(") Tj\nET\n");
        content.append("BT\n/F1 11 Tf\n60 735 Td\n15 TL\n");
        for (String line : lines) {
            content.append("(").append(pdfText(line)).append(") '\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);

        List<byte[]> objects = new ArrayList<>();
        objects.add(latin("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(latin("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objects.add(latin("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>"));
        objects.add(latin("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        writeAll(s, latin("<< /Length " + stream.length + " >>\nstream\n"));
        writeAll(s, stream);
        writeAll(s, latin("endstream"));
        objects.add(s.toByteArray());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAll(out, latin("%PDF-1.4\n"));
        writeAll(out, new byte[]{'%', (byte) 0xe2, (byte) 0xe3, (byte) 0xcf, (byte) 0xd3, '\n'});
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            writeAll(out, latin((i + 1) + " 0 obj\n"));
            writeAll(out, objects.get(i));
            writeAll(out, latin("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder();
        x.append("xref\n0 ").append(objects.size() + 1).append("\n");
        x.append("0000000000 65535 f \n");
        for (int off : offsets) {
            x.append(String.format("%010d 00000 n \n", off));
        }
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n");
        x.append("startxref\n").append(xref).append("\n%%EOF\n");
        writeAll(out, latin(x.toString()));
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                b.append('?');
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private static byte[] latin(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void writeAll(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }

    /** The page a shared link leads to, with the Open Graph tags a link preview reads. */
    static byte[] page(String title, String description, String image) {
        String html = "<!DOCTYPE html>\n<html lang=\"gl\">\n<head>\n<meta charset=\"utf-8\">\n"
                + "<title>" + escape(title) + "</title>\n"
                + "<meta property=\"og:title\" content=\"" + escape(title) + "\">\n"
                + "<meta property=\"og:description\" content=\"" + escape(description) + "\">\n"
                + "<meta property=\"og:image\" content=\"" + escape(image) + "\">\n"
                + "<meta property=\"og:type\" content=\"website\">\n"
                + "</head>\n<body>\n<h1>" + escape(title) + "</h1>\n<p>" + escape(description) + "</p>\n"
                + "<img src=\"" + escape(image) + "\" alt=\"\">\n</body>\n</html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

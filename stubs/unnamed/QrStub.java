// Stand-in for the QR image host (api.qrserver.com): GET /v1/create-qr-code/?size=WxH&data=...
// answers a PNG QR code of data at the requested size, made with zxing. Optional: margin (modules,
// default 1), ecc (L, M, Q, H; default L), format (only png).
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

final class QrStub implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().replaceAll("/+$", "").equals("/v1/create-qr-code")) {
            StubHttp.text(ex, 404, "not found");
            return;
        }
        Map<String, String> q = StubHttp.params(ex);
        String data = q.getOrDefault("data", "");
        if (data.isEmpty()) {
            StubHttp.text(ex, 400, "data is required");
            return;
        }
        // Only PNG is served here, and any other format gets a 400; the public QR host also
        // renders other formats such as GIF, JPEG and SVG.
        if (!q.getOrDefault("format", "png").equalsIgnoreCase("png")) {
            StubHttp.text(ex, 400, "only format=png is served");
            return;
        }
        String[] size = q.getOrDefault("size", "200x200").toLowerCase().split("x");
        int w = Math.max(10, Math.min(1000, StubHttp.parseInt(size[0], 200)));
        int h = Math.max(10, Math.min(1000, size.length > 1 ? StubHttp.parseInt(size[1], w) : w));
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin goes to zxing as a quiet zone counted in modules, whereas the public host
        // reads its margin parameter in pixels.
        hints.put(EncodeHintType.MARGIN, Math.max(0, StubHttp.parseInt(q.get("margin"), 1)));
        try {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(q.getOrDefault("ecc", "L").toUpperCase()));
        } catch (IllegalArgumentException e) {
            StubHttp.text(ex, 400, "ecc must be L, M, Q or H");
            return;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (WriterException | IllegalArgumentException e) {
            StubHttp.text(ex, 400, "cannot encode: " + e.getMessage());
            return;
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        StubHttp.send(ex, 200, "image/png", StubHttp.writePng(image));
    }
}

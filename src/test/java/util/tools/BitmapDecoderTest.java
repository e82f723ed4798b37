package util.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesScaledDownToFitKeepingTheRatioAndNullWhenUnreadable() throws Exception {
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap fitted = BitmapDecoder.decode(file.getPath(), 500, 500);
        assertEquals(500, fitted.getWidth());
        assertEquals(375, fitted.getHeight());
        // Smaller than the bounds: kept at its own size.
        assertEquals(1200, BitmapDecoder.decode(file.getPath(), 2000, 2000).getWidth());

        assertNull(BitmapDecoder.decode(new File(folder.getRoot(), "missing.png").getPath(), 500, 500));
    }
}

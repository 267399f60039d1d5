package sk.selsavo.timer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Spustí aplikáciu v jej hostiteľovi, Robolectricu (nie je to test: spúšťa sa podľa README).
 * Vypíše texty každej obrazovky a uloží jej obrázok ako target/screen-N.png: prvé spustenie,
 * potom po ťuknutí na každý text z -Dtaps (oddelené čiarkou) a nakoniec ďalšie spustenie.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends TimerTestBase {

    private int screen;

    @Test
    public void launch() throws IOException {
        start(false);
        show("first start");
        for (String text : System.getProperty("taps", "Pokračovať").split(",")) {
            tap(text.trim());
            show("after tapping " + text.trim());
        }
        controller.pause().stop().destroy();
        start(false);
        show("later start");
    }

    private void show(String when) throws IOException {
        String file = "target/screen-" + ++screen + ".png";
        System.out.println("== " + when + " (" + file + ")");
        for (String text : texts()) {
            System.out.println("   " + text.replace("\n", " / "));
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
    }
}

/*
 * Measures text width with a TextPaint and caches the result until the dirty flag is set again. A
 * TextAppearance installed through setFont styles the paint, and its font callback marks the cache
 * dirty and asks the Host to redraw when an asynchronous font load fails or arrives unresolved.
 * The Host is held weakly, so every use checks for null before calling it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class DynamicTextMeasurer {

    public final TextPaint paint;
    public TextAppearance font;
    public final TextAppearanceFontCallback fontCallback;
    /**
     * When true, the next getTextWidth call measures again; it starts true so the first call
     * always measures.
     */
    public boolean dirty;
    public float measuredWidth;

    /**
     * Weak so this measurer does not keep its host alive; the constructor first sets an empty
     * reference and then replaces it through setHost.
     */
    public WeakReference<Host> hostRef;

    public DynamicTextMeasurer(Host host) {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dirty = true;
        hostRef = new WeakReference<Host>(null);
        fontCallback =
            new TextAppearanceFontCallback() {
                @Override
                public void onFontRetrievalFailed(int id) {
                    dirty = true;
                    Host host = hostRef.get();
                    if (host != null) {
                        host.invalidate();
                    }
                }

                @Override
                public void onFontRetrieved(Typeface typeface, boolean fontResolved) {
                    if (fontResolved) {
                        return;
                    }
                    dirty = true;
                    Host host = hostRef.get();
                    if (host != null) {
                        host.invalidate();
                    }
                }
            };
        setHost(host);
    }

    /**
     * Null text measures as 0 rather than failing.
     */
    public final float measureText(CharSequence text) {
        if (text == null) {
            return 0.0F;
        }
        return paint.measureText(text, 0, text.length());
    }

    public TextAppearance getFont() {
        return font;
    }

    public TextPaint getPaint() {
        return paint;
    }

    /**
     * The cache does not depend on the text passed in, so a different string returns the old width
     * until something sets dirty again.
     */
    public float getTextWidth(String text) {
        if (!this.dirty) {
            return this.measuredWidth;
        }
        this.measuredWidth = this.measureText(text);
        this.dirty = false;
        return this.measuredWidth;
    }

    public void setHost(Host host) {
        hostRef = new WeakReference<>(host);
    }

    /**
     * Passing the current font does nothing. A null font clears the field without marking the
     * width dirty, but the host is still invalidated and given its state.
     */
    public void setFont(TextAppearance font, Context context) {
        if (this.font != font) {
            this.font = font;
            if (font != null) {
                font.updateMeasureState(context, paint, fontCallback);
                Host host = hostRef.get();
                if (host != null) {
                    // The host's drawable state is copied into the paint after the measure state
                    // is applied and before updateDrawState runs, so draw styling sees that state.
                    paint.drawableState = host.getState();
                }
                font.updateDrawState(context, paint, fontCallback);
                dirty = true;
            }
            Host host = hostRef.get();
            if (host != null) {
                host.invalidate();
                host.onStateChange(host.getState());
            }
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Requires a font to have been set; it reapplies only the draw state and leaves the dirty flag
     * unchanged.
     */
    public void refreshFont(Context context) {
        font.updateDrawState(context, paint, fontCallback);
    }

    public interface Host {
        void invalidate();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}

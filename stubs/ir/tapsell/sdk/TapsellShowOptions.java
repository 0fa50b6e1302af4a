// Stand-in for the Tapsell ad SDK: TapsellShowOptions (the options are ignored: the stand-in
// draws no ad).
package ir.tapsell.sdk;

public class TapsellShowOptions {

    public TapsellShowOptions() {
    }

    public void setBackDisabled(boolean backDisabled) {
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setRotationMode(int rotationMode) {
    }

    public void setShowDialog(boolean showDialog) {
    }
}

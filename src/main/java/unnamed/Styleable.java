package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class Styleable {

    private Styleable() {
    }

    public static final int[] CMRoundedCorner = R.styleable.CMRoundedCorner;
    public static final int CMRoundedCorner_cmRoundedCorner = R.styleable.CMRoundedCorner_cmRoundedCorner;
    public static final int[] WaveView = R.styleable.WaveView;
    public static final int WaveView_amplitudeRatio = R.styleable.WaveView_amplitudeRatio;
    public static final int WaveView_behindWaveColor = R.styleable.WaveView_behindWaveColor;
    public static final int WaveView_frontWaveColor = R.styleable.WaveView_frontWaveColor;
    public static final int WaveView_showWave = R.styleable.WaveView_showWave;
    public static final int WaveView_waveLengthRatio = R.styleable.WaveView_waveLengthRatio;
    public static final int WaveView_waveShiftRatio = R.styleable.WaveView_waveShiftRatio;
    public static final int WaveView_waveWaterLevel = R.styleable.WaveView_waveWaterLevel;
}

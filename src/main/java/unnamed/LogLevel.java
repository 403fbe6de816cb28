package unnamed;

/**
 * A log level. The file logger (LogWrapper) takes its level number, the xlog scale: all 0, debug
 * 1, info 2, warning 3, error 4, none 6.
 */
public enum LogLevel {
	LevelDebug(1),
	LevelInfo(2),
	LevelWarning(3),
	LevelError(4),
	LevelNone(6),
	LEVEL_ALL(0);

	private final int level;

	LogLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}

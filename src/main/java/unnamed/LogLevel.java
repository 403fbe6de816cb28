package unnamed;

public enum LogLevel {
	LevelDebug,
	LevelInfo,
	LevelWarning,
	LevelError,
	LevelNone
}

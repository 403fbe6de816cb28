package unnamed;

/**
 * String-keyed parameter store. The interface states no rule for null keys or missing entries.
 */
public interface ParamMap {

    /**
     * Set param.
     *
     * @param paramKey param key.
     * @param param param.
     */
    void set(String paramKey, Object param);

    /**
     * Get param.
     *
     * @param paramKey param key.
     * @return value retrieved.
     */
    Object get(String paramKey);
}

package unnamed;

/**
 * 任务完成的回调接口
 *
 */
public interface ResultCallback11<ResultT> {

    /**
     * 当Task成功完成时调用本方法
     *
     * @param result 任务的结果。
     */
    void onSuccess(ResultT result);

}

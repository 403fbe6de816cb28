/*
 * Node of an executor tree that keeps a link to its parent and a list of children. addChild skips
 * null, points the child back at this node through setNext and appends it. reset walks down to
 * every child. execute casts its input to ConsumerType and hands it to the subclass's process.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个链式处理器，持有上级执行器和子执行器列表
 */
public abstract class ChainedProcessor<ConsumerType extends ConsumableResolver, ExecuteResult, ChildrenExecuteResult>
        implements ChainedExecutor {

    @Nullable
    protected ChainedExecutor<?, ?> parent;

    protected List<ChainedExecutor<ConsumerType, ChildrenExecuteResult>> children = new ArrayList<>();

    protected void addChild(ChainedExecutor<ConsumerType, ChildrenExecuteResult> child) {
        if (child == null) {
            return;
        }
        child.setNext(this);
        this.children.add(child);
    }

    @Override
    public void reset() {
        for (ChainedExecutor<ConsumerType, ChildrenExecuteResult> childExecutor : this.children) {
            childExecutor.reset();
        }
    }

    /**
     * 将输入转换为消费者类型后交由 process 处理
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Object consumer) {
        // Because of erasure, this cast is checked only against ConsumableResolver, the bound of
        // ConsumerType.
        return this.process((ConsumerType) consumer);
    }

    @Override
    public void setNext(@Nullable ChainedExecutor parentExecutor) {
        this.parent = parentExecutor;
    }

    public abstract ExecuteResult process(ConsumerType consumer);
}

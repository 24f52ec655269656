/*
 * Pairs a file operation with a flag recording whether a consumer has taken it.
 */
package filepreview;

import operation.FileOperation;

public class PreviewHolder
{
    public boolean consumed = false;//是否被消费者消费
    public FileOperation delegate;

    public PreviewHolder(FileOperation operator)
    {
        this.delegate = operator;
    }
}

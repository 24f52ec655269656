package operation;

/**
 * 对一个文件的操作（预览、分享、用其他应用打开），由 PreviewHolder 交给处理它的一方
 */
public interface FileOperation {
}

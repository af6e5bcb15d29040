// Stand-in for Luban (top.zibin.luban.CompressionPredicate): which paths are to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

/*
 * ftp4j 的替代实现（ftp4j 不在 Maven Central 上），只含 FtpUtils 调用的成员，底层交给 commons-net。
 */
package it.sauronsoftware.ftp4j;

/**
 * 数据传输被取消
 */
public class FTPAbortedException extends Exception {
	private static final long serialVersionUID = 1L;
}

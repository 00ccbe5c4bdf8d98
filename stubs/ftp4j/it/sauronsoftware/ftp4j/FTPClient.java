/*
 * ftp4j 的替代实现（ftp4j 不在 Maven Central 上），只含 FtpUtils 调用的成员，底层交给 commons-net。
 */
package it.sauronsoftware.ftp4j;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.MalformedServerReplyException;
import org.apache.commons.net.ftp.FTP;

/**
 * FTP客户端：被动模式、二进制传输，否定应答抛出 FTPException
 */
public class FTPClient {

	private interface Command<T> {
		T run() throws IOException;
	}

	private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
	private volatile boolean aborted = false;

	/**
	 * 执行一条命令，结果为 false 或 null 时按否定应答处理
	 */
	private <T> T execute(Command<T> command) throws IOException, FTPIllegalReplyException, FTPException {
		T result;
		try {
			result = command.run();
		} catch (MalformedServerReplyException e) {
			throw new FTPIllegalReplyException();
		}
		if (result == null || Boolean.FALSE.equals(result)) {
			throw new FTPException(client.getReplyString());
		}
		return result;
	}

	public void connect(String host) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		connect(host, 21);
	}

	/**
	 * This stub's connect returns nothing, unlike ftp4j, whose connect returns the server's
	 * welcome message as an array of lines.
	 */
	public void connect(String host, int port) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> {
			client.connect(host, port);
			return client.getReplyCode() < 300;
		});
	}

	public void login(String user, String password) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.login(user, password));
		client.enterLocalPassiveMode();
		// This stub always switches to binary type after login, unlike ftp4j, whose default type
		// picks textual or binary from each file's extension until it is changed.
		execute(() -> client.setFileType(FTP.BINARY_FILE_TYPE));
	}

	public void disconnect(boolean sendQuitCommand) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		try {
			if (sendQuitCommand) {
				execute(() -> client.logout());
			}
		} finally {
			client.disconnect();
		}
	}

	public String currentDirectory() throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		return execute(() -> client.printWorkingDirectory());
	}

	public void changeDirectory(String path) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.changeWorkingDirectory(path));
	}

	public void changeDirectoryUp() throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.changeToParentDirectory());
	}

	public void createDirectory(String directoryName) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.makeDirectory(directoryName));
	}

	public void rename(String oldName, String newName) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.rename(oldName, newName));
	}

	public void deleteDirectory(String path) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.removeDirectory(path));
	}

	public void deleteFile(String path) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		execute(() -> client.deleteFile(path));
	}

	public long fileSize(String path) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException {
		return Long.parseLong(execute(() -> client.getSize(path)).trim());
	}

	public FTPFile[] list() throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException,
			FTPDataTransferException, FTPAbortedException, FTPListParseException {
		org.apache.commons.net.ftp.FTPFile[] files = execute(() -> client.listFiles());
		execute(() -> client.getReplyCode() < 300);
		ArrayList<FTPFile> result = new ArrayList<FTPFile>();
		for (org.apache.commons.net.ftp.FTPFile file : files) {
			if (file == null) {
				throw new FTPListParseException();
			}
			// This stub gives type 0 (a plain file) to every entry that is not a directory,
			// symbolic links included, unlike ftp4j, which marks links with their own link type.
			result.add(new FTPFile(file.getName(), file.getSize(), file.isDirectory() ? FTPFile.TYPE_DIRECTORY : 0));
		}
		return result.toArray(new FTPFile[result.size()]);
	}

	public void download(String remoteFileName, File localFile, FTPDataTransferListener listener) throws IllegalStateException,
			IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException {
		OutputStream out = new FileOutputStream(localFile);
		try {
			InputStream in = execute(() -> client.retrieveFileStream(remoteFileName));
			transfer(in, out, in, listener);
		} finally {
			out.close();
		}
	}

	/**
	 * 跳过输入流的前 streamOffset 个字节，其余追加到远程文件
	 */
	public void append(String fileName, InputStream inputStream, long streamOffset, FTPDataTransferListener listener)
			throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException,
			FTPAbortedException {
		long skip = streamOffset;
		long skipped;
		while (skip > 0 && (skipped = inputStream.skip(skip)) > 0) {
			skip -= skipped;
		}
		OutputStream out = execute(() -> client.appendFileStream(fileName));
		transfer(inputStream, out, out, listener);
	}

	public void append(File file, FTPDataTransferListener listener) throws IllegalStateException, IOException,
			FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException {
		InputStream in = new FileInputStream(file);
		try {
			append(file.getName(), in, 0, listener);
		} finally {
			in.close();
		}
	}

	public void abortCurrentDataTransfer(boolean sendAborCommand) throws IOException, FTPIllegalReplyException {
		aborted = true;
		if (sendAborCommand) {
			client.abort();
		}
	}

	/**
	 * 在数据连接上传输，dataStream 为数据连接一端，传输完毕后关闭它并读取完成应答
	 */
	private void transfer(InputStream in, OutputStream out, Closeable dataStream, FTPDataTransferListener listener)
			throws IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException {
		aborted = false;
		if (listener != null) {
			listener.started();
		}
		byte[] buffer = new byte[8192];
		try {
			int len;
			while (!aborted && (len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
				if (listener != null) {
					listener.transferred(len);
				}
			}
			dataStream.close();
		} catch (IOException e) {
			if (listener != null) {
				listener.failed();
			}
			throw new FTPDataTransferException(e);
		}
		if (aborted) {
			if (listener != null) {
				listener.aborted();
			}
			throw new FTPAbortedException();
		}
		execute(() -> client.completePendingCommand());
		if (listener != null) {
			listener.completed();
		}
	}
}

/*
 * Wraps one ftp4j FTPClient in blocking methods that report failure through return values instead
 * of exceptions: most catch ftp4j and IO errors, print the stack trace and return false, 0, null
 * or -1. Callers connect, then login, then run directory, file and transfer operations against the
 * server's current working directory, and finally disconnect, which discards the client. Transfers
 * pass an internal ftp4j listener that forwards each event to the optional FtpListener.
 * uploadFolder walks a local tree and mirrors each subfolder remotely by creating and entering it
 * before uploading its files.
 */
package com.ralmezo.yqsdk.ftp;

import com.ralmezo.yqsdk.utils.IniFileUtils;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPFile;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;
import it.sauronsoftware.ftp4j.FTPListParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * FTP工具类
 * 注意请不要在主线程中使用
 */
public class FtpUtils {

    /**
     * Mirrors ftp4j's transfer events one to one, so callers get progress without depending on
     * ftp4j types; transferred receives whatever length ftp4j reports for each event.
     */
    public interface FtpListener {
        public void started();

        public void transferred(int length);

        public void completed();

        public void aborted();

        public void failed();
    }

    /**
     * Optional, and it may be set or replaced at any time, because the forwarding listener reads
     * this field on every event rather than copying it.
     */
    private FtpListener ftpListener = null;

    private FTPDataTransferListener transferListener = null;
    /**
     * Created once by the constructor and set to null by disconnect; after that, the methods that
     * guard against null return their failure value.
     */
    private FTPClient ftpClient = null;

    public void setFtpListener(FtpListener ftpListener) {
        this.ftpListener = ftpListener;
    }

    /**
     * timeOut is written into a JVM-wide system property that ftp4j reads for active-mode data
     * connections, so the setting is shared by the whole process, not kept per instance; for
     * example 30000 becomes the string "30000".
     */
    public FtpUtils(int timeOut) {
        // Always true here, since the field starts as null for every new instance.
        if (ftpClient == null) {
            ftpClient = new FTPClient();
            // 超时时间ms
            System.setProperty("ftp4j.activeDataTransfer.acceptTimeout", timeOut + "");
        }

        // Each callback checks ftpListener for null because setting a listener is optional and may
        // happen after construction.
        transferListener = new FTPDataTransferListener() {
            public void started() {
                if (ftpListener != null) {
                    ftpListener.started();
                }
            }

            public void transferred(int length) {
                if (ftpListener != null) {
                    ftpListener.transferred(length);
                }
            }

            public void completed() {
                if (ftpListener != null) {
                    ftpListener.completed();
                }
            }

            public void aborted() {
                if (ftpListener != null) {
                    ftpListener.aborted();
                }
            }

            public void failed() {
                if (ftpListener != null) {
                    ftpListener.failed();
                }
            }
        };
    }

    /**
     * 连接到指定的ip address和port
     *
     * @param address
     * @param port
     * @return
     */
    public boolean connect(String address, int port) {
        try {
            if (ftpClient == null) {
                return false;
            }
            // Opens only the control connection; login is a separate call that must follow before
            // file commands.
            ftpClient.connect(address, port);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 连接到指定的ip address
     *
     * @param address
     * @return
     */
    public boolean connect(String address) {
        try {
            if (ftpClient == null) {
                return false;
            }
            // Uses ftp4j's default FTP port.
            ftpClient.connect(address);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * ftp登录
     *
     * @param login
     * @param password
     * @return
     */
    public boolean login(String login, String password) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.login(login, password);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 关闭连接
     *
     * @return
     */
    public boolean disconnect() {
        try {
            if (ftpClient == null) {
                return false;
            }
            // true makes ftp4j send QUIT before closing the connection instead of just dropping
            // it.
            ftpClient.disconnect(true);
            // From here on this instance cannot reconnect: connect and the other guarded methods
            // return false, "" or 0, so a new FtpUtils is needed.
            ftpClient = null;
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 当前目录
     *
     * @return
     */
    public String currDirectory() {
        try {
            if (ftpClient == null) {
                // Returns "" when there is no client but null when the server call fails, so
                // callers must handle both.
                return "";
            }
            return ftpClient.currentDirectory();
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 切换目录文件夹
     *
     * @param path
     * @return
     */
    public boolean changeDirectory(String path) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.changeDirectory(path);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 退回上次目录
     *
     * @return
     */
    public boolean changeDirectoryUp() {
        try {
            if (ftpClient == null) {
                return false;
            }
            // uploadFolderFiles relies on this to climb back to the parent after finishing each
            // subfolder.
            ftpClient.changeDirectoryUp();
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 创建文件夹
     *
     * @param folder
     * @return
     */
    public boolean createDirectory(String folder) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.createDirectory(folder);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 重命名文件/目录
     *
     * @param from
     * @param to
     * @return
     */
    public boolean rename(String from, String to) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.rename(from, to);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除目录
     *
     * @param path
     * @return
     */
    public boolean deleteDirectory(String path) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.deleteDirectory(path);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除文件
     *
     * @param file
     * @return
     */
    public boolean deleteFile(String file) {
        try {
            if (ftpClient == null) {
                return false;
            }
            ftpClient.deleteFile(file);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取文件大小
     *
     * @param path
     * @return
     */
    public long fileSize(String path) {
        try {
            if (ftpClient == null) {
                // Gives 0 both without a client and on failure, which cannot be told apart from an
                // empty remote file.
                return 0;
            }
            return ftpClient.fileSize(path);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 列出文件名
     *
     * @return
     */
    public ArrayList<String> listFileName() {
        final ArrayList<String> strList = new ArrayList<>();
        try {
            // Lists the server's current working directory.
            FTPFile[] files = ftpClient.list();
            for (FTPFile ftpFile : files) {
                // Drops the "." and ".." entries some servers return, so ".", "..", "a.txt" yields
                // just "a.txt".
                if (ftpFile.getName().equals(".")) {
                    continue;
                } else if (ftpFile.getName().equals("..")) {
                    continue;
                }
                strList.add(ftpFile.getName());
            }
            return strList;
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException | FTPListParseException e) {
            e.printStackTrace();
        }
        // null on error, which is distinct from an empty list for an empty directory.
        return null;
    }

    /**
     * 下载远程文件到本地
     *
     * @param remoteFileName
     * @param localfile
     * @return
     */
    public boolean download(String remoteFileName, File localfile) {
        try {
            if (ftpClient == null) {
                return false;
            }
            // Blocks until the transfer ends; progress flows through transferListener to
            // ftpListener.
            ftpClient.download(remoteFileName, localfile, transferListener);
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 上传文件
     *
     * @param localfile
     * @return
     */
    public boolean upload(File localfile, String remoteFileName) {
        try {
            if (ftpClient == null) {
                return false;
            }
            // Size of the entry with that name in the current remote directory, or -1 when it is
            // absent or the listing fails.
            long ftpSize = ftpFileSize(remoteFileName);
            // Clamping makes a missing remote file start at offset 0; a remote file already 4096
            // bytes long passes 4096 to append.
            if (ftpSize < 0)
                ftpSize = 0;

            // The stream is opened here and closed in finally, so it is released even when append
            // throws.
            FileInputStream fis = new FileInputStream(localfile);
            try {
                ftpClient.append(remoteFileName, fis, ftpSize, transferListener);
            } finally {
                fis.close();
            }
            return true;
        } catch (IllegalStateException | IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上传文件
     *
     * @param localfile
     * @return
     */
    public boolean append(File localfile) {
        try {
            if (ftpClient == null) {
                return false;
            }
            // ftp4j's File-based append targets a remote file named after the local file in the
            // current directory.
            ftpClient.append(localfile, transferListener);
        } catch (IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 取消数据传输
     *
     * @return
     */
    public boolean cancel() {
        try {
            if (ftpClient == null) {
                return false;
            }
            // true has ftp4j send the ABOR command; call this from a thread other than the one
            // blocked inside a transfer.
            ftpClient.abortCurrentDataTransfer(true);
            return true;
        } catch (IOException | FTPIllegalReplyException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上传文件夹
     *
     * @param rootfile
     * @return
     */
    public boolean uploadFolder(File rootfile) {
        // Uploads the folder's contents, not the folder itself, into the current remote directory;
        // listFiles gives null when rootfile is not a listable directory.
        File[] rootfiles = rootfile.listFiles();
        if (rootfiles == null)
            return false;
        // Stops at the first failing entry and returns false, so later entries are never sent.
        for (File file : rootfiles) {
            if (file.isDirectory()) {
                if (!uploadFolderFiles(file)) {
                    return false;
                }
            } else {
                //如果是视频文件(.mp4)
                if (!uploadFileWithVideo(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 处理视频文件
     */
    private boolean uploadFileWithVideo(File file) {
        // 上传源文件
        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".MP4")) {
            // .mp4 entries are read as INI files holding the location of the real video; the file
            // at that path is uploaded under the entry's own name.
            IniFileUtils iniFile = new IniFileUtils(file);
            String localPath = (String) iniFile.get("path", "path");
            File videoFile = new File(localPath);
            return upload(videoFile, file.getName());
        }
        // 直接上传文件
        else {
            // Any other file is uploaded under its own name into the current remote directory.
            return upload(file, file.getName());
        }
    }

    /**
     * 上传文件夹
     *
     * @param localFile
     * @return
     */
    private boolean uploadFolderFiles(File localFile) {

        // 文件夹不存在则创建
        if (!existFtpDir(localFile.getName())) {
            // Creates the remote folder only when the current listing has no directory of that
            // name.
            createDirectory(localFile.getName());
        }

        // 切换目录
        changeDirectory(localFile.getName());

        //判断是文件夹或文件
        File[] rootfiles = localFile.listFiles();
        if (rootfiles == null)
            return false;
        // Entries of this level are uploaded inside the entered remote folder, and
        // changeDirectoryUp after the loop returns to the parent so the caller's loop continues
        // where it was.
        for (File file : rootfiles) {
            if (file.isDirectory()) {
                if (!uploadFolderFiles(file)) {
                    return false;
                }
            } else if (file.isFile()) {
                if (!uploadFileWithVideo(file)) {
                    return false;
                }
            }
        }

        // 切换上级目录
        changeDirectoryUp();
        return true;
    }

    /**
     * 判断当前目录中是否存在指定文件夹
     *
     * @param folder
     * @return
     */
    private boolean existFtpDir(String folder) {
        try {
            if (ftpClient == null) {
                return false;
            }
            FTPFile[] files = ftpClient.list();
            for (FTPFile ftpFile : files) {
                // Only directory entries match, so a plain file with the same name does not count.
                if (ftpFile.getType() == FTPFile.TYPE_DIRECTORY && folder.equals(ftpFile.getName()))
                    return true;
            }
        } catch (IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException | FTPListParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 查找文件，并获取文件大小
     *
     * @param fileName 只有文件名
     * @return
     */
    public long ftpFileSize(String fileName) {
        try {
            FTPFile[] files = ftpClient.list();
            for (FTPFile ftpFile : files) {
                // Matches by bare name in the current listing only, without any path handling, so
                // a directory with that name would also return its size.
                if (fileName.equals(ftpFile.getName()))
                    return ftpFile.getSize();
            }
            // -1 covers both not found and error; upload treats either as offset 0.
            return -1;
        } catch (IOException | FTPIllegalReplyException | FTPException | FTPDataTransferException | FTPAbortedException | FTPListParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

}

/*
 * Wraps outgoing command bytes in a framed packet and unwraps incoming ones. On send,
 * processSendData adds a header: a 27-byte one with a 16-bit payload CRC, or, when the first byte
 * equals CmdDefine.GRP_ACTV, a 31-byte one with a 4-byte length and a 32-bit CRC. It then escapes
 * the frame and brackets it with 0xA5 and 0x5A. On receive, the two process methods undo the
 * escaping, strip the brackets, check the header and the payload CRC, and return only the payload.
 * The field byteData is scratch space that every call clears and refills, and the static sequence
 * counter is shared by all instances.
 */
package com.ralmezo.yqsdk.protocol;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each instance carries the device type written into every header, and all of its send and receive
 * calls write through the same byteData buffer.
 */
public class ProtocolTransfer {
    
    /** 协议版本号 仅为存储器使用 */
    public static final byte PROTOCOL_VERSION = (byte)0x05;
    /** 协议类型 仅为存储器使用 */
    public static final byte PROTOCOL_TYPE = (byte)0x02;
    /** 标准协议帧头长度 */
    public static final int  FRAME_HEAD_LEN = 27;
    /** 标准协议数据包最大长度 */
    public static final int FRAME_MAX_DATA_LEN = 2075;
    /** 协议头 */
    public static final byte PROTOCOL_HEAD = (byte)0xA5;
    /** 协议尾 */
    public static final byte PROTOCOL_TRAIL = (byte)0x5A;
    /** 协议传输标识 */
    public static final byte PROTOCOL_HEAD_TRANSFER1 = (byte)0xA6;
    /**
     * A byte equal to PROTOCOL_HEAD is sent as A6 02 and a literal A6 as A6 01. The trail
     * constants do the same for 0x5A and 0x5B, so neither bracket byte appears between the
     * brackets of a sent frame.
     */
    public static final byte PROTOCOL_HEAD_TRANSFER2 = (byte)0x02;
    public static final byte PROTOCOL_HEAD_TRANSFER3 = (byte)0x01;
    public static final byte PROTOCOL_TRAIL_TRANSFER1 = (byte)0x5B;
    public static final byte PROTOCOL_TRAIL_TRANSFER2 = (byte)0x02;
    public static final byte PROTOCOL_TRAIL_TRANSFER3 = (byte)0x01;
    
    /** 当前帧序列号 */
    private static int msgSeq = 0;
    
    /** 设备类型 */
    private int deviceType;
    
    /**
     * Scratch buffer holding the unescaped frame between steps. It is cleared at the start of each
     * public process call, so its contents never outlive one call.
     */
    private Vector<Byte> byteData = new Vector<Byte>();
    
    /**
     * <br>功能简述: 异或校验算法
     * <br>返回类型: 计算的校验值
     */
    private byte headCheck(Vector<Byte> data,int size){
        // Returns the XOR of elements 0 to size-1. For example, 0x05 and 0x02 give 0x07. An empty
        // vector makes firstElement throw NoSuchElementException, and size must not exceed
        // data.size().
        byte crc = data.firstElement();
        for(int i=1;i<size;i++){
            crc = (byte)(crc ^ data.elementAt(i));
        }
        return crc;
    }
    
    /**
     * <br>功能简述: 加入自定义协议帧头
     * <br>输入参数: int deviceType 设备类型
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输入参数:  Vector<Byte> destData 添加帧头后的字节数据
     */
    private void addProtocolHead(int deviceType,Vector<Byte> srcData,Vector<Byte> destData){
        int dataSize = 0;   //srcData数据长度
        int crc16 = 0;      //crc16校验值
        int i = 0;
        int length = 0;
        int reserved = 0;
        byte headCheck = 0;
        dataSize = srcData.size();
        // The CRC covers only the payload. It is taken before any header byte is added, so no
        // header byte is ever part of it.
        crc16 = CommonUtils.calcCrc16(srcData, dataSize);
        // Two-byte fields are written low byte first (toUnsigned, then rightMove8Bit), the order
        // parseProtocolHead reads them back in. Offsets 0 to 3 are all zero here.
        destData.add(CommonUtils.toUnsigned(reserved));                                   //保留
        destData.add(CommonUtils.rightMove8Bit(reserved));
        destData.add(CommonUtils.toUnsigned(reserved));                                    //保留
        destData.add(CommonUtils.rightMove8Bit(reserved));
        destData.add(PROTOCOL_VERSION);                                                 //协议版本号
        destData.add(PROTOCOL_TYPE);                                                    //协议类型
        destData.add(CommonUtils.toUnsigned(deviceType));                                   //设备类型
        destData.add(CommonUtils.rightMove8Bit(deviceType));
        destData.add((byte)0x02);                                                       //包类型
        destData.add(CommonUtils.toUnsigned(0));                                        //分包标识
        destData.add(CommonUtils.toUnsigned(msgSeq));                                      //报文消息序列号
        destData.add(CommonUtils.rightMove8Bit(msgSeq));
        // msgSeq is static, so frames from every instance draw on one counter. It runs from 0 to
        // 32767 and then restarts: after 32767 is written, the next frame gets 0.
        msgSeq++;
        if (msgSeq>32767) {
            msgSeq=0;
        }
        destData.add(CommonUtils.toUnsigned(0));                                           //源地址类型
        destData.add(CommonUtils.rightMove8Bit(FRAME_MAX_DATA_LEN));
        destData.add((byte)0x96);                                                      //平台id
        // The double is narrowed to a byte, keeping only its low 8 bits. For example, 300 becomes
        // 44.
        destData.add((byte)(Math.random()*1000));
        for(i=0;i<6;i++) {
            destData.add(CommonUtils.toUnsigned(0));
         }
        // Only two length bytes are written, so only the low 16 bits of a larger payload size
        // reach the frame. The dynamic header writes four.
        length = dataSize;
        destData.add(CommonUtils.toUnsigned(length));                                      //负荷长度
        destData.add(CommonUtils.rightMove8Bit(length));
        destData.add(CommonUtils.toUnsigned(crc16));                                      //负荷CRC
        destData.add(CommonUtils.rightMove8Bit(crc16));
        // This XORs offsets 0 to 25, which is everything written so far. The check byte therefore
        // lands at offset 26, and the header is exactly FRAME_HEAD_LEN (27) bytes before the
        // payload is appended.
        headCheck = headCheck(destData,26);
        destData.add(headCheck);                          //帧头校验
             
        
        destData.addAll(srcData);
    }
    
      /**
     * <br>功能简述: 加入自定义协议帧头
     * <br>输入参数: int deviceType 设备类型
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输入参数:  Vector<Byte> destData 添加帧头后的字节数据
     */
    private void addDynamicProtocolHead(int deviceType,Vector<Byte> srcData,Vector<Byte> destData){
        int dataSize = 0;   //srcData数据长度
        int crc32 = 0;      //crc32校验值
        int i = 0;
        int length = 0;
        int reserved = 0;
        byte headCheck = 0;
        dataSize = srcData.size();
        crc32 = CommonUtils.calcCrc32(srcData, dataSize);
        // Offset 0 is 1 here instead of 0. Offsets 1 to 21 are filled exactly as in the standard
        // header.
        destData.add(CommonUtils.toUnsigned(1));                                          //保留标志位
        destData.add(CommonUtils.rightMove8Bit(reserved));
        destData.add(CommonUtils.toUnsigned(reserved));                                    //保留
        destData.add(CommonUtils.rightMove8Bit(reserved));
        destData.add(PROTOCOL_VERSION);                                                 //协议版本号
        destData.add(PROTOCOL_TYPE);                                                    //协议类型
        destData.add(CommonUtils.toUnsigned(deviceType));                                   //设备类型
        destData.add(CommonUtils.rightMove8Bit(deviceType));
        destData.add((byte)0x02);                                                       //包类型
        destData.add(CommonUtils.toUnsigned(0));                                        //分包标识
        destData.add(CommonUtils.toUnsigned(msgSeq));                                      //报文消息序列号
        destData.add(CommonUtils.rightMove8Bit(msgSeq));
        msgSeq++;
        if (msgSeq>32767) {
            msgSeq=0;
        }
        destData.add(CommonUtils.toUnsigned(0));                                           //源地址类型
        destData.add(CommonUtils.rightMove8Bit(FRAME_MAX_DATA_LEN));
        destData.add((byte)0x96);                                                      //平台id
        destData.add((byte)(Math.random()*1000));
        for(i=0;i<6;i++) {
            destData.add(CommonUtils.toUnsigned(0));
         }
        length = dataSize;
        // Length and CRC each take four bytes, low byte first, at offsets 22-25 and 26-29. This
        // pushes the check byte to offset 30 and makes the header FRAME_HEAD_LEN + 4 = 31 bytes,
        // the size parseDynamicProtocolHead expects.
        destData.add(CommonUtils.toUnsigned(length));                                      //负荷长度第一字节
        destData.add(CommonUtils.rightMove8Bit(length));                                   //负荷长度第二字节
        destData.add(CommonUtils.rightMove16Bit(length));                                   //负荷长度第三字节
        destData.add(CommonUtils.rightMove24Bit(length));                                   //负荷长度第四字节
        destData.add(CommonUtils.toUnsigned(crc32));                                      //负荷CRC第一字节
        destData.add(CommonUtils.rightMove8Bit(crc32));                                    //负荷CRC第二字节
        destData.add(CommonUtils.rightMove16Bit(crc32));                                    //负荷CRC第三字节
        destData.add(CommonUtils.rightMove24Bit(crc32));                               //负荷CRC第四字节
        // Covers offsets 0 to 29, so both four-byte fields are included in the XOR.
        headCheck = headCheck(destData,30);
        destData.add(headCheck);                          //帧头校验
             
        
        destData.addAll(srcData);
    }
    
    /**
     * <br>功能简述: 加入发送数据传输标识
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输入参数:  Vector<Byte> destData 添加传输标识后的字节数据
     */
    private void sendTransferData(Vector<Byte> srcData,Vector<Byte> destData){
        byte currData = 0x00;
        Enumeration<Byte> srcDataEle;
        
        // destData is emptied first, so the output holds only this frame, even when the caller
        // passes a reused vector.
        destData.clear();
        
        //加入开始标识
        destData.add(PROTOCOL_HEAD);
        
        //依次判断数据标识
        srcDataEle = srcData.elements();
        while (srcDataEle.hasMoreElements()) {
            currData = srcDataEle.nextElement();
            // The mask leaves the byte unchanged, because the compound assignment narrows the
            // result back to byte. The switch therefore compares the signed byte against the byte
            // constants.
            currData &= 0xFF;
            // For example, payload bytes 01 A5 5B become 01 A6 02 5B 01. The output length is the
            // input length, plus one per escaped byte, plus the two brackets.
            switch (currData) {
                case PROTOCOL_HEAD: //中间包含开始标识
                    destData.add(PROTOCOL_HEAD_TRANSFER1);
                    destData.add(PROTOCOL_HEAD_TRANSFER2);
                    break;
                case PROTOCOL_HEAD_TRANSFER1:   //中间包含开始标识转义标识
                    destData.add(PROTOCOL_HEAD_TRANSFER1);
                    destData.add(PROTOCOL_HEAD_TRANSFER3);
                    break;
                case PROTOCOL_TRAIL:    //中间包含结束标识
                    destData.add(PROTOCOL_TRAIL_TRANSFER1);
                    destData.add(PROTOCOL_TRAIL_TRANSFER2);
                    break;
                case PROTOCOL_TRAIL_TRANSFER1:  //中间包含结束标识转义标识
                    destData.add(PROTOCOL_TRAIL_TRANSFER1);
                    destData.add(PROTOCOL_TRAIL_TRANSFER3);
                    break;
                default:
                    destData.add(currData);
                    break;
            }            
        }
        
        //加入结束标识
        destData.add(PROTOCOL_TRAIL);
    }
    
    /**
     * <br>功能简述: 处理发送数据，并返回处理完成后的数据
     * <br>输入参数: byte[] data 原始字节数据
     * <br>返回类型: byte[] 处理完成后的字节数据
     */
    public byte[] processSendData(byte[] data){
        
        Vector<Byte> result = new  Vector<Byte>();
        
        // Clears anything left in the shared buffer by an earlier send or receive.
        byteData.clear();
        
        //将数据放入集合中
        for(byte tempByte:data){
            result.addElement(tempByte);
        }
        
        // An empty array makes data[0] throw ArrayIndexOutOfBoundsException. A first byte equal to
        // CmdDefine.GRP_ACTV selects the 31-byte CRC32 header, and any other value selects the
        // 27-byte CRC16 header.
        if (data[0] == CmdDefine.GRP_ACTV) {
            addDynamicProtocolHead(deviceType,result, byteData);   
                
        }
        else{
            addProtocolHead(deviceType,result, byteData);
            
        }
        // result is reused as the escaped output. Its payload has already been copied into
        // byteData, after the new header.
        result.clear();
        sendTransferData(byteData, result);
        
        // The boxed Bytes are copied out one by one, so the returned array is the complete
        // bracketed and escaped frame.
        byte[] returnByte = new byte[result.size()];
        int i = 0;
        for (Byte tempByte : result) {
            returnByte[i++] = tempByte;
        }
        
        return returnByte;
        
    }
    
    /**
     * <br>功能简述: 保存当前的设备类型
     */
    public void setDeviceType(int deviceType){
        // deviceType is 0 until this is called. It is read on every send, so a change affects only
        // frames built afterwards.
        this.deviceType = deviceType;
    }
    
    /**
     * <br>功能简述: 接收数据传输标识处理
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输入参数:  Vector<Byte> destData 处理完传输标识后的字节数据
     */
    private void receiveDataTransfer(Vector<Byte> srcData,Vector<Byte> destData){
        byte currData = 0x00;
        byte tempData = 0x00;
        Enumeration<Byte> srcDataEle;
        
        // The output starts empty, so earlier contents of the scratch buffer cannot leak into the
        // unescaped frame.
        destData.clear();
        
        //依次判断数据标识
        srcDataEle = srcData.elements();
        while (srcDataEle.hasMoreElements()) {
            currData = srcDataEle.nextElement();
            currData &= 0xFF;
            switch (currData) {
                case PROTOCOL_HEAD_TRANSFER1:   //转义
                    // An escape byte at the very end reads as 0, which matches neither follow-up
                    // byte and is reported as invalid. For any invalid pair, both bytes are
                    // dropped from the output.
                    tempData = srcDataEle.hasMoreElements() ? srcDataEle.nextElement() : 0;
                    tempData &= 0xFF;
                    if (tempData == PROTOCOL_HEAD_TRANSFER2) {
                        destData.add(PROTOCOL_HEAD);
                    }
                    else if (tempData == PROTOCOL_HEAD_TRANSFER3) {
                        destData.add(PROTOCOL_HEAD_TRANSFER1);
                    }
                    else{
                        System.out.println("receive invalid data1");
                    }
                    break;
                case PROTOCOL_TRAIL_TRANSFER1:  //转义
                    // This is the same pairing for the trail escape: 5B 02 restores 0x5A and 5B 01
                    // restores 0x5B.
                    tempData = srcDataEle.hasMoreElements() ? srcDataEle.nextElement() : 0;
                    tempData &= 0xFF;
                    if (tempData == PROTOCOL_TRAIL_TRANSFER2) {
                        destData.add(PROTOCOL_TRAIL);
                    }
                    else if (tempData == PROTOCOL_TRAIL_TRANSFER3) {
                        destData.add(PROTOCOL_TRAIL_TRANSFER1);
                    }
                    else{
                        System.out.println("receive invalid data2");
                    }            
                    break;
                default:
                    destData.add(currData);
                    break;
            }            
        }    
            
        // The first and last bytes are removed without checking that they are 0xA5 and 0x5A. If
        // fewer than two bytes remain after unescaping, removeElementAt throws
        // ArrayIndexOutOfBoundsException.
        destData.removeElementAt(0); //移除开始标识
        destData.removeElementAt(destData.size() - 1);   //移除结束标识
            
    }
    
    /**
     * <br>功能简述: 解析协议头,
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输出参数:  Vector<Byte> destData 解析后的字节数据
     * <br>返回类型: 成功返回数据字节数，否则返回负数
     */
    private int parseProtocolHead(Vector<Byte> srcData, Vector<Byte> destData){
        int dataValue = 0;
        int dataTemp = 0;
        int dataLen = 0;
        int dataCrc = 0;
        
        if(srcData.size() < FRAME_HEAD_LEN){  //帧头长度
            System.out.println("protocol head length invalid!");
            return -1;
        }
        
         // Comparing a Byte with a byte unboxes it, so this is a numeric test of offset 4 against
         // 0x05.
         if(srcData.elementAt(4) != PROTOCOL_VERSION){  //协议版本
            System.out.println("protocol version invalid!");
            return -1;
        }
        if(srcData.elementAt(5)!= PROTOCOL_TYPE){   //协议类型
            System.out.println("protocol type invalid!");
            return -1;
        }
            
        //数据长度
        dataValue = (srcData.elementAt(22) &0xFF);
        dataTemp = (srcData.elementAt(23) &0xFF);
        // Offset 22 is the low byte and offset 23 the high byte. For example, 0x10 and 0x02 give
        // 0x10 + 0x0200 = 528.
        dataLen = ((dataValue &0xFF) + (((dataTemp)& 0xFF) << 8))&0xFFFF;

        //CRC16
        dataValue = (srcData.elementAt(24) &0xFF);
        dataTemp = (srcData.elementAt(25) &0xFF);
        dataCrc = ((dataValue) &0xFF)+ (((dataTemp)& 0xFF) << 8)&0xFFFF;
        dataTemp = (srcData.elementAt(FRAME_HEAD_LEN - 1) &0xFF);
        //帧头校验
        dataValue = headCheck(srcData, FRAME_HEAD_LEN - 1)&0xFF;
        // A header check mismatch is only printed. Parsing continues, and the frame can still be
        // accepted.
        if(dataValue != dataTemp){
            System.out.println("数据帧头CRC校验错误");
        }
        // Rejects a length larger than the bytes after the 27-byte header. A shorter length is
        // accepted, and any bytes after the payload are ignored.
        if(dataLen > srcData.size() - FRAME_HEAD_LEN){
            System.out.println("data length invalid!");
            return -1;
        }
        Vector<Byte> tempByte = new Vector<Byte>();
        tempByte.clear();
        for (int i = FRAME_HEAD_LEN; i < (dataLen+FRAME_HEAD_LEN); i++) { //copy数据内容
            tempByte.add(srcData.elementAt(i));
        }
        
        //数据CRC校验
        dataValue = CommonUtils.calcCrc16(tempByte, tempByte.size())&0xFFFF;
        if (dataValue != dataCrc){
            System.out.println("接收数据帧crc校验错误");
            return -1;
        }
         
        // destData is replaced only on success. After any -1 return, it still holds whatever the
        // caller passed in.
        destData.clear();
        destData.addAll(tempByte);
        
        return dataLen;
    }
    
    /**
     * <br>功能简述: 解析动态协议头,
     * <br>输入参数:  Vector<Byte> srcData 原始字节数据
     * <br>输出参数:  Vector<Byte> destData 解析后的字节数据
     * <br>返回类型: 成功返回数据字节数，否则返回负数
     */
    private int parseDynamicProtocolHead(Vector<Byte> srcData, Vector<Byte> destData){
        int dataValue = 0;
        int dataTemp = 0;
        int dataLen = 0;
        int dataCrc = 0;
        
        // This requires at least the 31-byte dynamic header. The version and type offsets are the
        // same as in the standard header.
        if(srcData.size() < FRAME_HEAD_LEN + 4){  //帧头长度
            System.out.println("protocol head length invalid!");
            return -1;
        }
        
         if(srcData.elementAt(4) != PROTOCOL_VERSION){  //协议版本
            System.out.println("protocol version invalid!");
            return -1;
        }
        if(srcData.elementAt(5)!= PROTOCOL_TYPE){   //协议类型
            System.out.println("protocol type invalid!");
            return -1;
        }
            
        //数据长度
        dataValue = (srcData.elementAt(22) &0xFF);
        dataTemp = (srcData.elementAt(23) &0xFF);
        // The four length bytes are combined low byte first. For example, 0x10, 0x02, 0x01 and
        // 0x00 give 16 + 512 + 65536 = 66064. A set top bit in offset 25 makes the int negative,
        // which the dataLen < 0 test below rejects.
        dataLen = ((srcData.elementAt(25)&0xFF) << 24)+((srcData.elementAt(24)&0xFF) << 16)+(((((dataTemp)& 0xFF) << 8) + (dataValue &0xFF))&0xFFFF);

        //CRC32，只比较低16位
        dataValue = (srcData.elementAt(26) &0xFF);
        dataTemp = (srcData.elementAt(27) &0xFF);
        // The whole sum is masked to 0xFFFF, so offsets 28 and 29 drop out. The computed CRC32 is
        // masked the same way before the comparison.
        dataCrc = (((srcData.elementAt(29)&0xFF) << 24)+((srcData.elementAt(28)&0xFF) << 16)+(((dataTemp)& 0xFF) << 8) + (((dataValue) &0xFF)))&0xFFFF;
        dataTemp = (srcData.elementAt(FRAME_HEAD_LEN + 4 - 1) &0xFF);
        //帧头校验
        dataValue = headCheck(srcData, FRAME_HEAD_LEN + 4 - 1)&0xFF;
        // As in the standard parse, a mismatch here is printed but does not reject the frame.
        if(dataValue != dataTemp){
            System.out.println("数据帧头CRC校验错误");
        }
        // The negative test catches lengths whose top bit was set. The upper bound keeps the copy
        // loop below inside srcData.
        if(dataLen < 0 || dataLen > srcData.size() - (FRAME_HEAD_LEN + 4)){
            System.out.println("data length invalid!");
            return -1;
        }
        Vector<Byte> tempByte = new Vector<Byte>();
        tempByte.clear();
        // The payload starts right after the 31-byte header. Bytes beyond dataLen are not copied.
        for (int i = FRAME_HEAD_LEN + 4; i < (dataLen+FRAME_HEAD_LEN + 4); i++) { //copy数据内容
            tempByte.add(srcData.elementAt(i));
        }
        
        //数据CRC校验
        dataValue = CommonUtils.calcCrc32(tempByte, tempByte.size())&0xFFFF;
        if (dataValue != dataCrc){
            System.out.println("数据帧crc校验错误");
            return -1;
        }
         
        // On success the output holds exactly dataLen payload bytes, and the same count is
        // returned.
        destData.clear();
        destData.addAll(tempByte);
        
        return dataLen;
    }
    
    
    /**
     * <br>功能简述: 处理接收数据，并返回处理完成后的数据
     * <br>输入参数: ArrayList<Byte> data 原始字节数据
     * <br>返回类型: byte[] 处理完成后的字节数据
     */
    public byte[] processRevceiveData(ArrayList<Byte> data){        
        Vector<Byte> result = new  Vector<Byte>();
        
        byteData.clear();
        
        //将数据放入集合中
        for(Byte tempByte:data){
            result.addElement(tempByte);
        }
        
        // byteData receives the unescaped frame without its brackets. This step fails on input
        // that unescapes to fewer than two bytes.
        receiveDataTransfer(result, byteData);
        result.clear();
        // The return value is ignored. On any rejection result stays empty, so an empty array
        // comes back, the same as for a valid zero-length payload.
        parseProtocolHead(byteData, result);
        
        // The array size follows result, so it equals the payload length on success.
        byte[] returnByte = new byte[result.size()];
        int i = 0;
        for (Byte tempByte : result) {
            returnByte[i++] = tempByte;
        }
        
        return returnByte;
    }
    
    /**
     * <br>功能简述: 处理接收数据，并返回处理完成后的动态协议数据
     * <br>输入参数: ArrayList<Byte> data 原始字节数据
     * <br>返回类型: byte[] 处理完成后的字节数据
     */
    public byte[] processDynamicRevceiveData(ArrayList<Byte> data){        
        Vector<Byte> result = new  Vector<Byte>();
        
        byteData.clear();
        
        //将数据放入集合中
        for(Byte tempByte:data){
            result.addElement(tempByte);
        }
        
        // Unescaping and bracket removal are the same as for the standard frame. Only the header
        // parsing step differs.
        receiveDataTransfer(result, byteData);
        result.clear();
        // On any rejection result stays empty, as in processRevceiveData, so an empty array cannot
        // be told apart from a zero-length payload.
        parseDynamicProtocolHead(byteData, result);
        
        // On success the copied bytes are exactly the payload that the dynamic header's four-byte
        // length describes.
        byte[] returnByte = new byte[result.size()];
        int i = 0;
        for (Byte tempByte : result) {
            returnByte[i++] = tempByte;
        }
        
        return returnByte;
    }
    
    
}

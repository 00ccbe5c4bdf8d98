package com.ralmezo.yqsdk.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 压缩图片
     * @param src  文件路径
     * @param dest 压缩完成文件路径
     * @param width 缩放的宽
     * @param height 缩放的高
     * @throws IOException
     */
    public static void resizeImage(String src, String dest, int width,int height,String format) throws IOException{
        File file = new File(src);
        // ImageIO.read gives null when no installed reader handles the file, and getScaledInstance
        // then throws NullPointerException.
        Image img= ImageIO.read(file);

        // TYPE_INT_RGB has no alpha, so transparent source areas come out opaque. The source is
        // stretched to exactly width by height, and the aspect ratio is not kept.
        BufferedImage tag=new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
        tag.getGraphics().drawImage(img.getScaledInstance(width, height, Image.SCALE_SMOOTH),0,0,width,height,null);

        // format must be a name ImageIO has a writer for, such as "png" or "jpg".
        ImageIO.write(tag,format,new File(dest));
    }

    /**
     * 压缩图片
     * @param src  文件路径
     * @param width 缩放的宽
     * @param height 缩放的高
     * @throws IOException
     */
    public static byte[] resizeImage(String src,  int width,int height,String format) throws IOException{
        File file = new File(src);
        Image img= ImageIO.read(file);

        BufferedImage tag=new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
        tag.getGraphics().drawImage(img.getScaledInstance(width, height, Image.SCALE_SMOOTH),0,0,width,height,null);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ImageIO.write(tag,format,outputStream);

        // Encoded bytes of the resized image in the given format.
        return outputStream.toByteArray();
    }



    /**
     * Places the source's top-left corner at (x, y) on a transparent width by height canvas;
     * anything outside the canvas is cut off.
     */
    public static BufferedImage createImage(Image source, int x, int y, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();//生成画笔
        g.drawImage(source, x, y, null);
        g.dispose();
        return image;
    }

    public static BufferedImage getBitmapByText(Font font, int color, int backColor, String text){
        int FONT_MARGIN = 1;
        //数字统一替换为7来计算宽度
        String temp = text.replaceAll("\\d", "7");
        // Scratch image used only to obtain FontMetrics; its 200 by 200 size does not affect the
        // result.
        BufferedImage tempImage = new BufferedImage(200,200,BufferedImage.TYPE_INT_ARGB);
        FontMetrics temp_metrics = tempImage.getGraphics().getFontMetrics(font);

        // Width is measured on the digit-to-7 copy plus a 1 px margin, so "12:05" is sized as
        // "77:77" and the bitmap keeps its width as the digits change.
        BufferedImage bgImage = new BufferedImage(temp_metrics.stringWidth(temp) + FONT_MARGIN,temp_metrics.getHeight(),BufferedImage.TYPE_INT_ARGB);
        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics graphics = bgImage.getGraphics();

        //设置背景色
        Color bgColor = new Color(backColor, true);
        // Color(backColor, true) takes alpha from the top byte, while the text color below ignores
        // it and is always opaque.
        graphics.setColor(bgColor);
        graphics.fillRect(0, 0, bgImage.getWidth(), bgImage.getHeight());

        //设置文字颜色
        Color textColor = new Color(color);
        graphics.setColor(textColor);
        graphics.setFont(font);

        //设置文字位置
        float x = 0;
        float y = (fontMetrics.getHeight() - (fontMetrics.getDescent() + fontMetrics.getAscent())) / 2 + fontMetrics.getAscent();

        // The real text is drawn, not the measured copy, so a digit wider than 7 can run past the
        // right edge.
        graphics.drawString(text, (int)x, (int)y);
        return bgImage;
    }
}

/*
 * Turns bytes into lowercase hex text, optionally separated, and packs the low 48 bits of a long
 * into six big-endian bytes.
 */
package unnamed;

/**
 * 字节数组 转 Hex 字符串
 *
 */
public final class HexUtils {

    /**
     * 把每个byte和0xff做与运算得到0-255的值，再通过Integer.toHexString转换为无符号的16进制字符串，不足两位时补0。
     *
     * @param bytes byte流
     * @param split 非空时插入在相邻字节之间的分隔符
     * @return 16进制字符串，bytes为null或为空时返回null
     */
    public static String toHexString(byte[] bytes, String split) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
                tmp = Integer.toHexString(0xFF & bytes[i]);
                // Pads single-digit values. For example byte 0x05 gives "5", which becomes "05",
                // while byte -1 gives "ff".
                if (tmp.length() < 2) {
                    sb.append("0");
                }
                sb.append(tmp);
                // The separator goes only between bytes. For example {0x0a, 0xff} with ":" becomes
                // "0a:ff", with no trailing ":".
                if (split.length() > 0 && i < bytes.length - 1) {
                    sb.append(split);
                }
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * 将long的低6个字节按从高到低的顺序转换为字节数组
     *
     * @param macLongValue 待转换的值
     * @return 6个字节的数组
     */
    public static byte[] longToMacBytes(long macLongValue) {

        byte[] macLongBytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            // The offset falls from 40 to 0 as i rises, so 0x010203040506L becomes {1,2,3,4,5,6}.
            // Any bits above the sixth byte are dropped.
            int offset = (6 - i - 1) * 8;
            macLongBytes[i] = (byte) ((macLongValue >> offset) & 0xFF);
        }
        return macLongBytes;
    }
}

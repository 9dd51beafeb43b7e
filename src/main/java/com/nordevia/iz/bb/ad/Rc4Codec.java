package com.nordevia.iz.bb.ad;

import android.text.TextUtils;

/**
 * RC4 codec
 */
public class Rc4Codec
{

	/**
	 * 默认
	 */
	public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * 十六进制 字符串 转换为 byte 数组
	 * 
	 * @param hexStr Hex String
	 * @return byte[]
	 */
	public static byte[] hexToBytes(String hexStr)
	{
		int length = hexStr.length();
		byte[] result = new byte[length / 2];
		byte[] hexBytes = hexStr.getBytes();
		try
		{
			for (int i = 0; i < length / 2; i++)
			{
				result[i] = Rc4Codec.hexPairToByte(hexBytes[i * 2], hexBytes[i * 2 + 1]);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解密
	 * 
	 * @param hex la chuoi can giai ma
	 * @return string
	 */
	public static String decryptWithDefaultKey(String hex)
	{
		return Rc4Codec.decrypt(hex, Rc4Codec.DEFAULT_KEY);
	}
	
	/**
	 * 加密
	 * 
	 * @param data la chuoi can ma hoa
	 * @return string
	 */
	public static String encryptWithDefaultKey(String data)
	{
		return Rc4Codec.encrypt(data, Rc4Codec.DEFAULT_KEY);
	}
	
	/**
	 * 进行Rc4加密解密
	 * 
	 * @param input input byte[]
	 * @param key key
	 * @return byte[]
	 */
	public static byte[] processRc4(byte[] input, String key)
	{
		byte[] output = null;
		byte[] keyState;
		int i = 0, j = 0;
		keyState = initKeyState(key);
		
		output = new byte[input.length];
		try
		{
			for (int offset = 0; offset < input.length; offset++)
			{
				i = (i + 1) & 0xff;
				j = (j + (keyState[i] & 0xff)) & 0xff;
				byte temp = keyState[i];
				keyState[i] = keyState[j];
				keyState[j] = temp;
				int t = ((keyState[i] & 0xff) + (keyState[j] & 0xff)) & 0xff;
				byte keyByte = keyState[t];
				output[offset] = (byte) (input[offset] ^ keyByte);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return output;
	}
	
	public static byte[] transformRc4(String data, String key)
	{
		
		if (data == null || key == null)
		{
			return null;
		}
		
		return processRc4(data.getBytes(), key);
	}
	
	/**
	 * 进行加密
	 * 
	 * @param data String
	 * @param key String
	 * @return String
	 */
	public static String encrypt(String data, String key)
	{
		try
		{
			if (data != null && key != null)
			{
				if (TextUtils.isEmpty(data))
				{
					return null;
				}
				String encodedData = CryptoUtil.encodeBase64(data.getBytes());
				byte[] transformData = transformRc4(encodedData, key);
				return toHex(Rc4Codec.bytesToString(transformData));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			DebugLog.error(e.toString());
		}
		return null;
	}
	
	/**
	 * byte[ ]转换为String
	 * 
	 * @param b byte[]
	 * @return String
	 */
	public static String bytesToString(byte[] b)
	{
		byte ch;
		StringBuffer buffer = new StringBuffer(b.length);
		for (int i = 0; i < b.length; i++)
		{
			ch = b[i];
			buffer.append((char) ch);
		}
		return buffer.toString();
	}
	
	/**
	 * 进行解密
	 * 
	 * @param data String
	 * @param key String
	 * @return String
	 */
	public static String decrypt(String data, String key)
	{
		
		if (data == null || key == null)
		{
			return null;
		}
		try
		{
			return new String(CryptoUtil.decodeBase64(new String(processRc4(hexToBytes(data), key))));
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	/**
	 *
	 * 将2个十六进制字符合成一个字节
	 * 
	 * @param byte1 byte
	 * @param byte2 byte
	 * @return byte
	 */
	public static byte hexPairToByte(byte byte1, byte byte2)
	{
		byte b = 0;
		try
		{
			b = (byte) (Byte.decode(StringDecoder.decode(new byte[]{}, new byte[]{}) + new String(new byte[]{byte1})).byteValue() << 4 ^ Byte.decode(StringDecoder.decode(new byte[]{}, new byte[]{}) + new String(new byte[]{byte2})).byteValue());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 初始化RC4的密钥状态
	 * 
	 * @param stringKey key
	 * @return byte[]
	 */
	public static byte[] initKeyState(String stringKey)
	{
		byte[] key;
		byte[] keyState;
		keyState = new byte[256];
		key = stringKey.getBytes();
		for (int i = 0; i < 256; i++)
		{
			keyState[i] = (byte) i;
		}
		if (key == null || key.length == 0)
		{
			return null;
		}
		int i = 0;
		int j = 0;
		for (int k = 0; i < 256; k++)
		{
			i &= 0xff;
			k %= key.length;
			j = (j + (key[k] & 0xff) + (keyState[i] & 0xff)) & 0xff;
			byte temp = keyState[i];
			keyState[i] = keyState[j];
			keyState[j] = temp;
			i++;
		}
		return keyState;
	}
	
	/**
	 * String的字符串转换成十六进制字符串
	 * 
	 * @param str String  ,待转字符串
	 * @return String  ,十六进制字符串
	 */
	public static String toHex(String str)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++)
		{
			String s = Integer.toHexString(str.charAt(i) & 0xFF);
			if (s.length() == 1)
			{
				s = "0" + s;
			}
			sb.append(s);
		}
		
		return sb.toString();
	}
	
}

/*
 * Keeps one static registry, filled once when the class loads, that maps both type classes and
 * short names such as "int" or "date" to converter instances. convert looks a converter up by
 * either kind of key and passes the value to it, throwing when nothing is registered, while
 * newConverter hands back the registered instance itself or null. register lets callers add or
 * replace entries later in the same map the static block fills. Primitive and wrapper classes
 * share one instance with their name, so int.class, Integer.class and "int" all lead to the same
 * IntegerConverter.
 */
package com.dratania.bfw.validation.convert;

import com.dratania.bfw.validation.convert.impl.BigDecimalConverter;
import com.dratania.bfw.validation.convert.impl.BigIntegerConverter;
import com.dratania.bfw.validation.convert.impl.BooleanArrayConverter;
import com.dratania.bfw.validation.convert.impl.BooleanConverter;
import com.dratania.bfw.validation.convert.impl.ByteArrayConverter;
import com.dratania.bfw.validation.convert.impl.ByteConverter;
import com.dratania.bfw.validation.convert.impl.CharacterArrayConverter;
import com.dratania.bfw.validation.convert.impl.CharacterConverter;
import com.dratania.bfw.validation.convert.impl.ClassConverter;
import com.dratania.bfw.validation.convert.impl.DoubleArrayConverter;
import com.dratania.bfw.validation.convert.impl.DoubleConverter;
import com.dratania.bfw.validation.convert.impl.FloatArrayConverter;
import com.dratania.bfw.validation.convert.impl.FloatConverter;
import com.dratania.bfw.validation.convert.impl.IntegerArrayConverter;
import com.dratania.bfw.validation.convert.impl.IntegerConverter;
import com.dratania.bfw.validation.convert.impl.LongArrayConverter;
import com.dratania.bfw.validation.convert.impl.LongConverter;
import com.dratania.bfw.validation.convert.impl.ShortArrayConverter;
import com.dratania.bfw.validation.convert.impl.ShortConverter;
import com.dratania.bfw.validation.convert.impl.SqlDateConverter;
import com.dratania.bfw.validation.convert.impl.SqlTimeConverter;
import com.dratania.bfw.validation.convert.impl.SqlTimestampConverter;
import com.dratania.bfw.validation.convert.impl.StringArrayConverter;
import com.dratania.bfw.validation.convert.impl.StringConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public abstract class Converters {

  /**
   * Class keys and String keys share this one map; they never clash because a Class never equals a
   * String.
   */
  private static Map converters = new HashMap();
  
  static
  {
    // Formatted converters get their pattern before registration, so every lookup reaches an
    // instance that is already configured.
    BigIntegerConverter bic = new BigIntegerConverter();
    bic.setFormat("#,###");
    register(BigInteger.class,"integer",bic);
    
    BigDecimalConverter bdc= new BigDecimalConverter();
    bdc.setFormat("#,###.##");
    register(BigDecimal.class,"decimal",bdc);
    
    
    SqlDateConverter dc= new SqlDateConverter();
    dc.setFormat("yyyy-MM-dd");
    register(java.sql.Date.class,"date",dc);
    
    SqlTimeConverter tc= new SqlTimeConverter();
    tc.setFormat("HH:mm:ss");
    register(java.sql.Time.class,"time",tc);
    
    
    SqlTimestampConverter dtc= new SqlTimestampConverter();
    dtc.setFormat("yyyy-MM-dd HH:mm:ss");
    register(java.sql.Timestamp.class,"timestamp",dtc);
    
    register(Class.class,"class",new ClassConverter());
    
    // Array types are registered under their class and name only, while each scalar type goes
    // through registerWithWrapper so its primitive class is mapped as well.
    register(boolean[].class,"boolean[]",new BooleanArrayConverter());
    registerWithWrapper(Boolean.TYPE,Boolean.class,"boolean",new BooleanConverter());
    register(byte[].class,"byte[]",new ByteArrayConverter());
    registerWithWrapper(Byte.TYPE,Byte.class,"byte",new ByteConverter() );
    register(char[].class,"char[]",new CharacterArrayConverter() );
    registerWithWrapper(Character.TYPE,Character.class,"char",new CharacterConverter() );
    register(double[].class,"double[]",new DoubleArrayConverter() );
    registerWithWrapper(Double.TYPE,Double.class,"double",new DoubleConverter() );
    register(float[].class,"float[]",new FloatArrayConverter() );
    registerWithWrapper(Float.TYPE,Float.class,"float",new FloatConverter() );
    register(int[].class,"int[]",new IntegerArrayConverter() );
    registerWithWrapper(Integer.TYPE,Integer.class,"int",new IntegerConverter() );
    register(long[].class,"long[]",new LongArrayConverter() );
    registerWithWrapper(Long.TYPE,Long.class,"long",new LongConverter() );
    register(short[].class,"short[]",new ShortArrayConverter() );
    registerWithWrapper(Short.TYPE,Short.class,"short",new ShortConverter() );
    register(String[].class,"string[]",new StringArrayConverter() );
    // String has no primitive form, so plain register is enough.
    register(java.lang.String.class,"string",new StringConverter());
  }  
  /**
   * Stores the converter under both the class and the name; put replaces any earlier entry for
   * either key, so calling this for an existing key overrides the static default.
   */
  public static void register(Class clazz,String key , Converter converter){
    converters.put(clazz,converter);
    converters.put(key,converter);
  }
  
  /**
   * Maps three keys to one converter; for example Long.TYPE, Long.class and "long" all reach the
   * same LongConverter.
   */
  private static void registerWithWrapper(Class primitiveClazz,Class wrapperClazz,String key,Converter converter){
    converters.put(wrapperClazz,converter);
    converters.put(primitiveClazz,converter);
    converters.put(key,converter);
  }

  /**
   * The type may be a Class or a String; lookup uses equals, so "Int", a null type or an
   * unregistered class such as java.util.Date finds nothing and raises ConverterNotFoundException
   * instead of returning null.
   */
  public static Object convert(Object type,Object value) throws ConversionException{
    Converter converter =(Converter) converters.get(type); 
    if(converter!=null){
      return converter.convert(value);
    }else{
    	throw new ConverterNotFoundException("converter not defined for " + type);
    }
  }

    /**
     * Returns null for an unknown key, unlike convert; the result is the registered instance
     * itself, not a copy.
     */
    public static Converter newConverter(String key){
       return (Converter) converters.get(key);
    }
  
  /**
   * Runs one conversion per registered name; results are assigned and dropped, so only a thrown
   * exception shows a failure.
   */
  public static void main(String[] args) throws ConversionException {
    
    Object result =null;
    
    result= Converters.convert("decimal","123.3");
    
    result= Converters.convert("integer","123456");
    
    result= Converters.convert("boolean","true");
    

    result= Converters.convert("byte","1111");

    
    result= Converters.convert("char","a");
    
    result= Converters.convert("class","java.lang.String");


    result= Converters.convert("double","324.234");
    
    result= Converters.convert("float","2342.23");
    
    result= Converters.convert("int","32432");

    result= Converters.convert("long","12345");
    
    result= Converters.convert("short","344");
    
    result= Converters.convert("date","2001-01-01");
    
    result= Converters.convert("time","12:10:20");
    
    result= Converters.convert("timestamp","2001-01-01 12:10:13.345");

    result= Converters.convert("string","radf");

    result= Converters.convert("string[]","dsfa,dfds,adfds,43rw");

    
  }
}

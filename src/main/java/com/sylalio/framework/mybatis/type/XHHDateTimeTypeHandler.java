/*
 * Converts Joda DateTime values to and from INTEGER columns that hold whole seconds since the
 * epoch. Writes divide milliseconds by 1000, and all three read paths pass through
 * convertToDateTime, which multiplies back.
 */
package com.sylalio.framework.mybatis.type;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;
import org.joda.time.DateTime;

/**
 * <b>function:</b><br>
 * 自定XHHDateTimeTypeHandler：DateTime 与以秒存储的 int 列互相转换
 */
@MappedTypes(value = DateTime.class)
@MappedJdbcTypes(value = JdbcType.INTEGER)
public class XHHDateTimeTypeHandler extends BaseTypeHandler<DateTime> {

	@Override
	public void setNonNullParameter(PreparedStatement ps, int i,
			DateTime parameter, JdbcType jdbcType) throws SQLException {
		// Integer division drops sub-second precision, so 12,999 ms is stored as 12. The int cast
		// wraps any value beyond the int range.
		ps.setInt(i, (int) (parameter.getMillis() / 1000));
	}

	@Override
	public DateTime getNullableResult(ResultSet rs, String columnName)
			throws SQLException {
		// Read as Integer so a SQL NULL column maps to null rather than to the epoch.
		return convertToDateTime(rs.getObject(columnName, Integer.class));
	}

	@Override
	public DateTime getNullableResult(ResultSet rs, int columnIndex)
			throws SQLException {
		return convertToDateTime(rs.getObject(columnIndex, Integer.class));
	}

	@Override
	public DateTime getNullableResult(CallableStatement cs, int columnIndex)
			throws SQLException {
		return convertToDateTime(cs.getObject(columnIndex, Integer.class));
	}

	/**
	 * convertToDateTime. <br>
	 * 将数据库中存储的int 转化DateTime 对象<br>
	 */
	private DateTime convertToDateTime(Integer secTime) {
		if (secTime != null) {
			// The long literal makes the multiplication run in long arithmetic. For example,
			// 3,000,000 s gives 3,000,000,000 ms, which would overflow in int arithmetic.
			return new DateTime(secTime * 1000L);
		}
		return null;
	}
}

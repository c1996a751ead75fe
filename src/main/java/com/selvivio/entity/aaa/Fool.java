/*
 * Holds one private Integer id; CodeCreatorTest generates scaffolding from this class.
 */
package com.selvivio.entity.aaa;

/**
 * CodeCreator.main的示例实体类
 */
public class Fool {
	private Integer id;
}

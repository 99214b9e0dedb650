/*
 * Reads the module table (md_name, md_access, md_id) and the module-permission table (modp:
 * mdp_mod_id, mdp_status). Some methods go through the content provider and others query SQLite
 * directly through DatabaseHelper. Name-to-access and name-to-status maps are cached in shared
 * preferences under "mod_acl" and "modp_status". Both the cached maps and direct lookups feed one
 * rule: a module needs an ACL request when its access is LIMITED and its status is not ALLOWED.
 * updateRequestStatus writes a timestamped status row through the ORMLite DAO.
 */
package com.priritec.peldarel.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.model.ModulePermissionEntity;
import com.priritec.peldarel.provider.PeldarelContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ModuleUtils {
	private static final String TAG = "ModuleUtils";
	/**
	 * Formats the request timestamp written by updateRequestStatus, for example 14:05:09 as
	 * "HH:mm:ss" after the date part.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Copies every module's md_access into a map keyed by md_name and stores the map under
	 * "mod_acl". If two rows share a name, the later row overwrites the earlier one.
	 */
	public static boolean processModuleACLPermission(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
		String[] columns = {
				"md_name", 
				"md_access",
			};
		
		Cursor cur = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			cur = resolver.query(PeldarelContract.Module.buildUri(), columns, null, null, null);
			while(cur.moveToNext()) {
				String name = cur.getString(cur.getColumnIndexOrThrow("md_name"));
				String access = cur.getString(cur.getColumnIndexOrThrow("md_access"));
				map.put(name, access);
			}
			// Reached only after the whole cursor has been read, so true means the map was saved.
			// Any exception, including a null cursor, is logged and gives false.
			pref.putKeyValueMap("mod_acl", map);
			
			return true;
		} catch(Exception e) {
			LogU.e(TAG, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		
		return false;
	}
	
	/**
	 * Joins modp to mod on mdp_mod_id = md_id and stores the module-name-to-mdp_status map under
	 * "modp_status". Modules without a modp row are left out of the map.
	 */
	public static boolean processModuleStatus(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
		
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cur = null;
		try {
			String module_name = "md_name";
            String module_status = "mdp_status";
			String selectQuery = "SELECT md_name, mdp_status FROM modp, mod WHERE mdp_mod_id = md_id";
			cur = db.rawQuery(selectQuery, null);
			
			while(cur.moveToNext()) {
				String name = cur.getString(cur.getColumnIndexOrThrow(module_name));
				String status = cur.getString(cur.getColumnIndexOrThrow(module_status));
				map.put(name, status);
			}
			pref.putKeyValueMap("modp_status", map);
		} catch(Exception e) {
			LogU.e(TAG, e);
			
			return false;
		} finally {
			if(cur != null) {
				cur.close();
			}
			// Runs whether the query succeeded or failed, so the database opened above is closed
			// on both paths.
			if(db.isOpen()) {
				db.close();
			}
		}
		
		return true;
	}
	
	/**
	 * Looks up one module in the maps cached by the two process methods. A name missing from both
	 * maps gives null access and null status, which the rule below turns into false.
	 */
	public static boolean checkIfAclRequestNeeded(Context context, Map<String, String> mod_acls, Map<String, String> mod_status, String moduleName) {
		return checkIfAclRequestNeeded(context, mod_acls.get(moduleName), mod_status.get(moduleName));
	}
	
	/**
	 * Returns the status of the first modp row belonging to the named module. Gives null when
	 * there is no such module, no modp row, or any error.
	 */
	public static String queryRequestStatus(Context context, String moduleName) {
		String ret = null;
        String query = "select * from modp where mdp_mod_id in (select md_id from mod where md_name = ?);";

        Cursor cur = null;
        SQLiteDatabase db = null;
		try {
            db = new DatabaseHelper(context).getReadableDatabase();
            cur = db.rawQuery(query, new String[]{moduleName});
			if(cur.moveToNext()) {
				ret = cur.getString(cur.getColumnIndex("mdp_status"));
			}

		} catch(Exception e) {
			LogU.e(TAG, e);
        } finally {
			if(cur != null) {
				cur.close();
			}
			if(db != null && db.isOpen()) {
				db.close();
			}
		}
		
		return ret;
	}
	
	/**
	 * Looks up md_id by name and, for ids above 0, saves a modp entity with the given status and
	 * the current timestamp through the DAO's createOrUpdate. An unknown name writes nothing.
	 */
	public static int updateRequestStatus(Context context, String moduleName, String status) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cur = null;
		try {
			
			String selectQuery = "select * from mod where md_name=?;";
			cur = db.rawQuery(selectQuery, new String[]{moduleName});
			
			if(cur.moveToFirst()) {
				long module_id = cur.getLong(cur.getColumnIndex("md_id"));
				if(module_id > 0) {
					// A second helper is used for the DAO write, and its own finally closes it
					// even when createOrUpdate throws.
					DatabaseHelper dbHelper = new DatabaseHelper(context);
					ModulePermissionEntity modulePermissionEntity = new ModulePermissionEntity();
					modulePermissionEntity.setStatus(status);
			        modulePermissionEntity.setModId(module_id);
			        modulePermissionEntity.setReqDate(sdf.format(new Date()));
					
					try {
						dbHelper.getModulePermissionDao().createOrUpdate(modulePermissionEntity);
					} finally {
						dbHelper.close();
					}
				}
			}
			
		} catch(Exception e) {
			LogU.e(TAG, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
			if(db.isOpen()) {
				db.close();
			}
		}
		
		// The constant 0 is returned on every path, so the outcome is only visible in the modp
		// table and the log.
		return 0;
	}
	
	/**
	 * The same decision as checkIfAclRequestNeeded, but read straight from the database instead of
	 * the cached maps. An unknown module or any error gives false.
	 */
	public static boolean queryIfAclRequestNeeded(Context context, String moduleName) {
		boolean ret = false;
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor curModule = null;
        Cursor curModuleStatus = null;
        String mod_access = null;

		try {
			String selectQueryModule = "SELECT * FROM mod WHERE md_name = ?;";
			curModule = db.rawQuery(selectQueryModule, new String[]{moduleName});
		

			if(curModule.moveToNext()) {
				mod_access = curModule.getString(curModule.getColumnIndexOrThrow("md_access"));
				// check against mod_id
				String mod_id = curModule.getString(curModule.getColumnIndexOrThrow("md_id"));
				// An empty or null id aborts through the catch below, so the result stays false.
				if(TextUtils.isEmpty(mod_id)) {
					throw new Exception("mod id is empty or NULL");
				}
				curModuleStatus = db.rawQuery("SELECT * FROM modp WHERE mdp_mod_id = ?", new String[] { mod_id });
				// Stays null when the module has no modp row. A module with LIMITED access and no
				// row therefore returns true.
				String mod_status = null;
				if(curModuleStatus.moveToNext()) {
					mod_status = curModuleStatus.getString(curModuleStatus.getColumnIndexOrThrow("mdp_status"));
				}
				ret = checkIfAclRequestNeeded(context, mod_access, mod_status);
			}
		} catch(Exception e) {
			LogU.e(TAG, e);
		} finally {
			if(curModule != null) {
				curModule.close();
			}
			if(curModuleStatus != null) {
				curModuleStatus.close();
			}
			if(db.isOpen()) {
				db.close();
			}
		}
		
		return ret;
	}
	
	/**
	 * Status wins over access: "ALLOWED" in any case returns false regardless of access. Otherwise
	 * only a "LIMITED" access returns true. For example, access "limited" with status "PENDING"
	 * gives true, and access "VISIBLE" with status null gives false.
	 */
	public static boolean checkIfAclRequestNeeded(Context context, String mod_access, String mod_status) {
		String status = mod_status;
		if("ALLOWED".equalsIgnoreCase(status)) {
			return false;
		} else {
			String access = mod_access;
			if("LIMITED".equalsIgnoreCase(access)) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * For each non-empty name in the string-array resource, sets index i to true when some module
	 * matching that name has access LIMITED or VISIBLE, and to false otherwise. Empty entries
	 * leave their index unset, and get() reports unset indexes as false.
	 */
	private static SparseBooleanArray processPermissionV2(Context context, int arrId) {
		String[] perms = context.getResources().getStringArray(arrId);
		SparseBooleanArray arr = new SparseBooleanArray(perms.length);
		
		Cursor cur = null;
		
		try {
			for(int i = 0; i < perms.length; i++) {
				if(!TextUtils.isEmpty(perms[i])) {
					// Only one cursor is open at a time: the previous query's cursor is closed
					// before the next query replaces it.
					if(cur != null) {
						cur.close();
					}
					cur = context.getContentResolver().query(PeldarelContract.Module.buildUri(), null, "md_name LIKE '" + perms[i] + "' AND (md_access='LIMITED' OR md_access='VISIBLE');", null, null);
					if(cur.moveToNext()) {
						arr.put(i, true);
					} else {
						arr.put(i, false);
					}
				}
			}
		} catch(Exception e) {
			LogU.e(TAG, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		
		return arr;
	}
}

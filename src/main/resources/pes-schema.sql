-- Schema of the switch unit module: the lgd and pescommon objects that its queries call.

create schema lgd;
create schema pescommon;

-- Land regions and local bodies --------------------------------------------------------------

create table lgd.district (
	district_code integer primary key,
	state_code integer not null,
	district_name_english varchar not null,
	district_name_local varchar not null,
	district_version integer not null default 1
);

-- local_body_type_code: 1 district, 2 intermediate, 3 village panchayat; 4 and 5 urban; 6 to 9
-- traditional. level: D, I or V for the three panchayat tiers.
create table lgd.local_body (
	local_body_code integer primary key,
	state_code integer not null,
	local_body_type_code integer not null,
	level varchar(1),
	parent_local_body_code integer references lgd.local_body,
	local_body_name_english varchar not null,
	local_body_name_local varchar
);

-- Units of organisations. org_type_code 2 is a department. level_symbol: C centre, S state,
-- D district, T sub-district; level_code is the state, district or sub-district code.
create table lgd.org_unit (
	org_unit_code integer primary key,
	org_code integer not null,
	org_name varchar not null,
	org_unit_name varchar not null,
	org_type_code integer not null,
	level_symbol varchar(1) not null,
	level_code integer
);

create function lgd.get_land_region_name_fn(p_id integer, p_level varchar, p_language varchar)
returns text language sql stable as $$
	select org_unit_name from lgd.org_unit where p_level = 'O' and org_unit_code = p_id
	union all
	select case when p_language = 'E' then local_body_name_english else coalesce(local_body_name_local, local_body_name_english) end
		from lgd.local_body where p_level = 'G' and local_body_code = p_id
$$;

create function lgd.get_district_list_fn(p_state_code integer)
returns table (district_code integer, district_name_english varchar, district_name_local varchar, district_version integer)
language sql stable as $$
	select district_code, district_name_english, district_name_local, district_version
		from lgd.district where state_code = p_state_code order by district_code
$$;

create function lgd.get_lb_list_fn(p_type integer, p_state_code integer)
returns table (local_body_code integer, local_body_name_english varchar, local_body_name_local varchar)
language sql stable as $$
	select local_body_code, local_body_name_english, local_body_name_local from lgd.local_body
		where local_body_type_code = p_type and state_code = p_state_code order by local_body_code
$$;

create function lgd.get_ulb_list_fn(p_state_code integer)
returns table (local_body_code integer, local_body_name_english varchar, local_body_name_local varchar)
language sql stable as $$
	select local_body_code, local_body_name_english, local_body_name_local from lgd.local_body
		where local_body_type_code in (4, 5) and state_code = p_state_code order by local_body_code
$$;

create function lgd.get_parentwise_lb_list(p_parent integer)
returns table (local_body_code integer, local_body_name_english varchar, local_body_name_local varchar)
language sql stable as $$
	select local_body_code, local_body_name_english, local_body_name_local from lgd.local_body
		where parent_local_body_code = p_parent order by local_body_code
$$;

-- the body's parents, nearest first
create function lgd.get_lb_parent_list(p_code integer)
returns table (local_body_code integer, local_body_name_english varchar, local_body_name_local varchar)
language sql stable as $$
	with recursive parents(code, depth) as (
		select parent_local_body_code, 1 from lgd.local_body where local_body_code = p_code
		union all
		select lb.parent_local_body_code, p.depth + 1 from lgd.local_body lb join parents p on lb.local_body_code = p.code
	)
	select lb.local_body_code, lb.local_body_name_english, lb.local_body_name_local
		from parents p join lgd.local_body lb on lb.local_body_code = p.code order by p.depth
$$;

create function lgd.get_local_body_type_fn(p_code integer)
returns table (local_body_code integer, level varchar)
language sql stable as $$
	select local_body_code, level from lgd.local_body where local_body_code = p_code
$$;

-- departments at the centre (C) or of a state (S)
create function lgd.get_organization_list_fn(p_level varchar, p_state_code integer)
returns table (org_unit_code integer, org_code integer, org_name varchar)
language sql stable as $$
	select org_unit_code, org_code, org_name from lgd.org_unit
		where org_type_code = 2 and level_symbol = p_level and level_code = p_state_code order by org_unit_code
$$;

create function lgd.get_organization_list_fn(p_level varchar)
returns table (org_unit_code integer, org_code integer, org_name varchar)
language sql stable as $$
	select org_unit_code, org_code, org_name from lgd.org_unit
		where org_type_code = 2 and level_symbol = p_level order by org_unit_code
$$;

create function lgd.get_organization_list_by_org_type_fn(p_type integer, p_level varchar, p_level_code integer)
returns table (org_unit_code integer, org_code integer, org_unit_name varchar)
language sql stable as $$
	select org_unit_code, org_code, org_unit_name from lgd.org_unit
		where org_type_code = p_type and level_symbol = p_level and level_code = p_level_code order by org_unit_code
$$;

create function lgd.get_organization_list_by_org_type_fn(p_type integer, p_level varchar)
returns table (org_unit_code integer, org_code integer, org_unit_name varchar)
language sql stable as $$
	select org_unit_code, org_code, org_unit_name from lgd.org_unit
		where org_type_code = p_type and level_symbol = p_level order by org_unit_code
$$;

-- Users, privileges, role XML and menu -------------------------------------------------------

create table pescommon.pes_user (
	user_id bigint primary key,
	user_name varchar not null unique
);

-- privilege: a large object holding the Java-serialized UserPrivilegesForm
create table pescommon.user_privilege (
	application_id integer not null,
	user_id bigint not null references pescommon.pes_user,
	privilege oid not null,
	primary key (application_id, user_id)
);

create table pescommon.application (
	application_id integer primary key,
	role_xml text not null
);

create table pescommon.menu (
	menu_id integer primary key,
	parent_id integer references pescommon.menu,
	menu_name varchar not null,
	action varchar
);

create function pescommon.get_user_id(p_user_name varchar)
returns bigint language sql stable as $$
	select user_id from pescommon.pes_user where user_name = p_user_name
$$;

create function pescommon.getuserprivilege(p_application_id integer, p_user_id integer)
returns setof oid language sql stable as $$
	select privilege from pescommon.user_privilege where application_id = p_application_id and user_id = p_user_id
$$;

create function pescommon.get_rolexml_by_pesapp(p_application_id integer)
returns text language sql stable as $$
	select role_xml from pescommon.application where application_id = p_application_id
$$;

-- the whole menu
create function pescommon.get_menu_fn()
returns table (menu_id integer, parent_id integer, menu_name varchar, action varchar)
language sql stable as $$
	select menu_id, parent_id, menu_name, action from pescommon.menu
$$;

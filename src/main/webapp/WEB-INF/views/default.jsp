<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- USER_SELECTION: the session key of switchunit.user.selection.object.key --%>
<c:set var="selection" value="${sessionScope.USER_SELECTION}" />
<!DOCTYPE html>
<html>
<head><title>Home</title></head>
<body>
	<h2><c:out value="${selection.assignedUnitHierarchy}" /></h2>
	<p>User <c:out value="${selection.loginId}" /> (<c:out value="${selection.isCenterorstate}" />),
		entity <c:out value="${selection.selectedEntity}" />, unit <c:out value="${selection.assignUnit}" />,
		district <c:out value="${selection.district}" />, sub-district <c:out value="${selection.subDist}" /></p>
	<h3>Menu</h3>
	<ul>
		<c:forEach items="${selection.menuProfile}" var="menu">
			<li id="menu${menu.menuId}"><c:out value="${menu.menuName}" /> <c:out value="${menu.action}" />
				<c:if test="${menu.parentId != null}">(under ${menu.parentId})</c:if></li>
		</c:forEach>
	</ul>
	<h3>Forms</h3>
	<ul>
		<c:forEach items="${selection.formList}" var="form">
			<li><c:out value="${form.formName}" /> (<c:out value="${form.action}" />):
				<c:forEach items="${form.privileges}" var="privilege">
					<c:out value="${privilege.type} ${privilege.action}" />
				</c:forEach></li>
		</c:forEach>
	</ul>
</body>
</html>
